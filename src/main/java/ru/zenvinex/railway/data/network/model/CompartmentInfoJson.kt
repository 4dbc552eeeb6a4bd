/*
 * Describes one compartment of a carriage: its number, optional gender rule, service class,
 * reservation type, utilities, discounts, priced places and non-refundable tariff flags.
 */
package ru.zenvinex.railway.data.network.model

import ru.zenvinex.api.booking.model.railway.CarriageUtilityJson
import ru.zenvinex.api.booking.model.railway.ReservationTypeJson

class CompartmentInfoJson(
	val compartmentNumber: String,
	val gender: GenderJson?,
	val serviceClass: String,
	val placeReservationType: ReservationTypeJson,
	val services: Set<CarriageUtilityJson>,
	val discounts: List<DiscountJson>,
	val places: List<PlaceJson>,
	val hasNonRefundableTariff: Boolean,
	val onlyNonRefundableTariff: Boolean,
)
