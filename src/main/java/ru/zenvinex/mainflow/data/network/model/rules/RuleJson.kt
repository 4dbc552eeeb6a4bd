/*
 * Holds one rule's id, text sections and penalty lines; ruleId defaults to zero and both lists to
 * empty.
 */
package ru.zenvinex.mainflow.data.network.model.rules

import java.io.Serializable

data class RuleJson(
    val ruleId: Int = 0,
    val sections: List<SectionJson> = listOf(),
    val penalties: List<String> = listOf()
) : Serializable
