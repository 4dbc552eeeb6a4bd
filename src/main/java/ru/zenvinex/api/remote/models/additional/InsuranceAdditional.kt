/*
 * Immutable insurance summary: whether anything is selected, the summed selected price, and the
 * product list.
 */
package ru.zenvinex.api.remote.models.additional

import ru.zenvinex.api.booking.model.steptwo.ProductJson

data class InsuranceAdditional(
    val isAnySelected: Boolean,
    val totalSelectedPriceAmount: Long,
    val products: List<ProductJson>,
    val hasIngosstrah: Boolean,
    val hasD2: Boolean
)
