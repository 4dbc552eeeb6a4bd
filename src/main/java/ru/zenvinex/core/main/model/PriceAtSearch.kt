/*
 * Plain holder pairing old and new price texts with the new Price and a growth flag.
 */
package ru.zenvinex.core.main.model

class PriceAtSearch(
    val oldPriceText: String,
    val newPriceText: String,
    val newPrice: Price,
    val priceIsGrowth: Boolean,
)
