/*
 * Numbered, optionally titled section of rule text given as a list of strings.
 */
package ru.zenvinex.mainflow.data.network.model.rules

import java.io.Serializable

data class SectionJson(
    val index: Int = 0,
    val title: String? = null,
    val texts: List<String> = listOf()
) : Serializable
