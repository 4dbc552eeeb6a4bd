/*
 * Holds a place's minimum and maximum price, its currency and a service amount.
 */
package ru.zenvinex.railway.data.network.model

class CarriagePlacePriceJson(
	val minAmount: Long,
	val maxAmount: Long,
	val providerCurrency: String,
	val service: Long,
)
