/*
 * Wraps an optional list of rules in a common ApiResponse; rules stays null unless supplied.
 */
package ru.zenvinex.mainflow.data.network.model

import api.response.ApiResponse
import ru.zenvinex.mainflow.data.network.model.rules.RuleJson

class RulesGetResponse(
        val rules: List<RuleJson>? = null
) : ApiResponse()
