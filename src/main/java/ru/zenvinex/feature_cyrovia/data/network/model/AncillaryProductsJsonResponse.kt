/*
 * Server response wrapping the list of ancillary products on offer, on top of ApiResponse.
 */
package ru.zenvinex.feature_cyrovia.data.network.model

import api.response.ApiResponse
import ru.zenvinex.feature_cyrovia.data.network.model.products.AncProductJson

class AncillaryProductsJsonResponse(
    val products: List<AncProductJson>
) : ApiResponse()
