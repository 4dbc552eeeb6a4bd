/*
 * Describes one compartment in a carriage, grouping its places with gender, service class,
 * reservation type, services and discounts.
 */
package ru.zenvinex.rzd.data.network.model

import ru.zenvinex.api.booking.model.railway.ReservationTypeJson as CancelPaymentResult
import ru.zenvinex.api.booking.model.railway.CarriageUtilityJson as CarriageService

class CompartmentInfoJson(
    val compartmentNumber: String,
    val gender: GenderJson?,
    val serviceClass: String,
    val placeReservationType: CancelPaymentResult,
    val services: Set<CarriageService>,
    val discounts: List<DiscountJson>,
    val places: List<PlaceJson>,
    val hasNonRefundableTariff: Boolean,
    val onlyNonRefundableTariff: Boolean
)
