/*
 * Old and new amounts reported alongside a price-increase error code.
 */
package ru.zenvinex.booking.data.network.api

class PriceIncreaseJson(
    val error: String,
    val oldAmount: Long,
    val newAmount: Long
)
