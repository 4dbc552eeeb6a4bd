/*
 * Server response holding a list of ancillary orders.
 */
package ru.zenvinex.feature_cyrovia.data.network.model

import api.response.ApiResponse

class AncillaryOrderListJsonResponse(
    val orders: List<AncillaryOrderJson>
) : ApiResponse()
