/*
 * Order-changes reply that extends ApiResponse with an optional operation and a list of change
 * entries.
 */
package ru.zenvinex.order_changes.data.network.model

import api.response.ApiResponse

import com.google.gson.annotations.SerializedName

class OrderChangesResponse(
    @SerializedName("operation")
    val operation: OperationJson?,
    @SerializedName("changes")
    val changes: List<ChangeInfoJson>,
) : ApiResponse()
