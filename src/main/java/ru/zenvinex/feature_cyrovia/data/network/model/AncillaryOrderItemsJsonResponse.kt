/*
 * Server response listing an order's items, each with its status.
 */
package ru.zenvinex.feature_cyrovia.data.network.model

import api.response.ApiResponse

class AncillaryOrderItemsJsonResponse(
    val orderItems: List<OrderItemWithStatusJson>
) : ApiResponse()
