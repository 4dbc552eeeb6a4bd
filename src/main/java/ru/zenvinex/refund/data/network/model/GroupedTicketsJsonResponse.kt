/*
 * ApiResponse that holds a list of records and the CodesJson lookup maps sent with them.
 */
package ru.zenvinex.refund.data.network.model

import api.response.ApiResponse
import com.google.gson.annotations.SerializedName

class GroupedTicketsJsonResponse(
    @SerializedName("records")
    val records: List<RecordsJson>,
    @SerializedName("codes")
    val codes: CodesJson
) : ApiResponse()
