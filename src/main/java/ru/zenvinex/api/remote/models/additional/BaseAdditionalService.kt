/*
 * Optional add-on service whose total is its price when selected, otherwise 0.
 */
package ru.zenvinex.api.remote.models.additional

interface BaseAdditionalService {
    val priceAmount: Long
    val totalAmount: Long get() = if (isSelected) priceAmount else 0L
    val isSelected: Boolean
}
