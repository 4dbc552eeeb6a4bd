/*
 * One seat entry in a compartment, with its seat range, place type and price.
 */
package ru.zenvinex.railway.data.network.model

import ru.zenvinex.api.booking.model.railway.CarriagePlaceTypeJson

class PlaceJson(
	val seat: String,
	val seatsRange: List<@JvmSuppressWildcards String>,
	val carPlaceType: CarriagePlaceTypeJson,
	val price: CarriagePlacePriceJson,
)
