/*
 * ApiResponse subtype whose available groups each hold just a group name string.
 */
package ru.zenvinex.feature_cyrovia.data.network.model

import api.response.ApiResponse

class GetGroupsJsonResponse(val availableGroups: List<AvailableGroupJson>) : ApiResponse() {

    class AvailableGroupJson(val group: String)
}
