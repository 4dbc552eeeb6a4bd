/*
 * Builds the analytics event for choosing an additional fare. It holds the shared base parameters,
 * the previous cabin class and a one-element list whose map describes the chosen FareOption's
 * baggage, refund, change and seat-selection terms and its route.
 */
package app.analytics.booking

import analytics4.BaseTicketIxreNo
import app.booking.analytics3.analyticsMap
import booking.baggage.FareOption
import params.AnalyticsEvent
import ru.zenvinex.api.booking.model.searchfare.SeatSelectionOptionJson
import ru.zenvinex.api.booking.model.searchfare.TariffOptionJson

class AdditionalFaresSelectEvent(
    params: FareOption,
    baseParams: BaseTicketIxreNo
) : AnalyticsEvent() {
    init {
        putAll(baseParams.analyticsMap())

        // Null when the fare has no seat-selection option or the option has no restrictions; all
        // three exception fields below then fall back to empty lists.
        val exceptionOptions: SeatSelectionOptionJson.Restrictions.Exceptions? = params.seatSelectionOption
            ?.restrictions
            ?.exceptions

        val fare = listOf(mapOf(
            "id" to params.id,
            "name" to params.name,
            "cost" to params.cost,
            "baggage_places" to params.baggage.firstOrNull()?.places,
            "baggage_weight" to params.baggage.firstOrNull()?.weight,
            "hand_baggage_places" to params.baggage.firstOrNull()?.handPlaces,
            "hand_baggage_weight" to params.baggage.firstOrNull()?.handWeight,
            "refundable_value" to params.refundableOption.toAvailabilityValue(),
            "changeable_value" to params.changeableOption.toAvailabilityValue(),
            "seat_selection" to params.seatSelectionOption.toAvailabilityValue(),
            "seat_selection_except_seat_types" to (exceptionOptions?.seatTypes ?: listOf<String>()),
            "seat_selection_except_rows" to (exceptionOptions?.rows ?: listOf<String>()),
            "seat_selection_except_seats" to (exceptionOptions?.seats ?: listOf<String>()),
            "trip_index" to params.tripIndex + 1,
            "trip_departure_code" to params.bookingSegmentJson.firstOrNull()?.departureAirportCode,
            "trip_arrival_code" to params.bookingSegmentJson.lastOrNull()?.arrivalAirportCode
        ))
        put("previous_cabin_class", params.previousCabinClass)
        put("fare", fare)
    }

    /**
     * Maps an option to a status string: enabled and paid gives additional_cost, enabled and free
     * gives available, disabled gives not_available, and a null option gives an empty string.
     */
    private fun TariffOptionJson?.toAvailabilityValue(): String {
        return when {
            this?.isEnabled() == true && isPaid() -> "additional_cost"
            this?.isEnabled() == true && !isPaid() -> "available"
            this?.isEnabled() == false -> "not_available"
            else  -> ""
        }
    }

    override val eventName get() = "booking.step1.additional_fares.select"
}
