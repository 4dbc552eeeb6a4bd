/*
 * One place in a compartment, with its seat label, the seat range it covers, its place type and
 * its price.
 */
package ru.zenvinex.rzd.data.network.model

import ru.zenvinex.api.booking.model.railway.CarriagePlaceTypeJson as CarPlaceType

class PlaceJson(
    val seat: String,
    val seatsRange: List<String>,
    val carPlaceType: CarPlaceType,
    val price: CarriagePlacePriceJson
)
