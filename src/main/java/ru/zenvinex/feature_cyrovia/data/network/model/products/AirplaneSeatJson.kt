/*
 * Seat description variant giving the row number, position and type of one seat.
 */
package ru.zenvinex.feature_cyrovia.data.network.model.products

data class AirplaneSeatJson(
	val seat: Data
) : DescriptionJson {

	class Data(
		val row: Int,
		val position: String,
		val type: String
	)
}
