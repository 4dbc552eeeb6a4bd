/*
 * Holds optional scheme strings for a carriage's first and second storey.
 */
package ru.zenvinex.railway.data.network.model

class CarSchemesJson(
	val firstStorey: String?,
	val secondStorey: String?,
)
