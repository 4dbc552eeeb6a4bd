/*
 * ApiResponse that wraps the actions object, which is null when the JSON has none.
 */
package ru.zenvinex.refund.data.network.model

import api.response.ApiResponse
import com.google.gson.annotations.SerializedName

class AvailableActionsJsonResponse(
    @SerializedName("actions")
    val actions: ActionsJson?
) : ApiResponse()
