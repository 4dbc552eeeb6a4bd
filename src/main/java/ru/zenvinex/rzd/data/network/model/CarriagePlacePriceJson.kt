/*
 * Gives a place's price as a minimum and maximum amount, with a service amount and currency.
 */
package ru.zenvinex.rzd.data.network.model

class CarriagePlacePriceJson(
    val minAmount: Long,
    val maxAmount: Long,
    val providerCurrency: String,
    val service: Long
)
