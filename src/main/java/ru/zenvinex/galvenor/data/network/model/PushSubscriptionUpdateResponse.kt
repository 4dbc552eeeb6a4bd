/*
 * Response to a subscription update; Gson reads the JSON field "customer" into customerJson.
 */
package ru.zenvinex.galvenor.data.network.model

import api.response.ApiResponse
import com.google.gson.annotations.SerializedName

class PushSubscriptionUpdateResponse(
    @SerializedName("customer")
    val customerJson: CustomerJson
) : ApiResponse()
