/*
 * Pairs a date with its price, which is null when no price is known.
 */
package ru.zenvinex.domain.search.model

import java.util.Date

data class PriceMap(
    val date: Date,
    val price: Int?
)
