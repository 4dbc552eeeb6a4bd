/*
 * Builds the event for passenger data that passes validation on booking step one. Its init block
 * adds the shared itinerary, booking, order-total and contact parameters. It then adds a
 * passengers_info list with one map per traveller and a list that describes each selected
 * additional fare. Only when a cart is given does it also add the baggage items bought as cross
 * sales.
 */
package app.booking.analytics2

import analytics4.IxreNoBuilder
import app.format2.calculatePrice
import app.format2.documentTypeKey
import app.format2.getChangesKey
import app.format2.getReturnableKey
import app.format2.seatSelectionKey
import app.format2.toParamMap
import app.itinerary3.Itinerary
import app.search.state.FareSearchState
import app.search.state.PlaceCountOption
import app.search.state.PlaceWeightOption
import app.search.state.SeatFilter
import app.traveller.toAviaAgeGroup
import app.traveller2.TravellerGroup
import ancillary4.BaggageProduct
import booking5.Booking
import cart.Cart
import passenger.documents.validation.Passenger.RequiredField
import ru.zenvinex.core.main.model.getKey

class SubmitValidEvent internal constructor(
    itinerary: Itinerary,
    booking: Booking,
    orderTotal: Long,
    contactEmailAddress: String,
    contactPhoneNumber: String,
    aviaFares: FareSearchState,
    cyleRix: TravellerGroup,
    ancCart: Cart?
) : IxreNoBuilder() {

    override fun getEventName(): String =
         "booking.step1.submit.valid"

    init {
        addItineraryParams(itinerary)
        addBookingParams(booking)
        addOrderTotal(orderTotal)
        putParam("email", contactEmailAddress)
        putParam("phone", contactPhoneNumber)
        putParam("is_add_fare_used", false) // При заказе пока всегда false
        putParam(
            "passengers_info",
            cyleRix.mapIndexed { _, traveller ->
                buildMap<String, Any?> {
                    put("first_name", traveller.firstName)
                    put("last_name", traveller.lastName)
                    put("middle_name", traveller.middleName)
                    put("is_middle_name_checkbox_used", traveller.hasMiddleName)
                    // This value is taken from the booking, so it is identical for every
                    // traveller.
                    put("is_middle_name_showed", booking.documentInputRestrictions.requiredParams.contains(RequiredField.MIDDLE_NAME))
                    put("gender", traveller.gender?.getKey())
                    // Dashes are stripped from the formatted birthdate. A missing birthdate gives
                    // null.
                    put("birthday", traveller.birthdate?.date?.formatDate()?.replace("-", ""))
                    put("citizenship", traveller.documentCountry)
                    put("document_type", traveller.documentType.documentTypeKey())
                    put("passport_number", traveller.documentNumber)
                    // The expiry day, month and year keys are added only when an expiry date
                    // exists.
                    traveller.expirationDate?.date?.formatDate()?.toParamMap(
                        listOf(
                            "expiration_date_day",
                            "expiration_date_month",
                            "expiration_date_year"
                        )
                    )
                        ?.let { putAll(it) }
                    put("is_expiration_checkbox_checked", traveller.isExpirationDateDisabled)
                    put("mile_card", traveller.mileageCard?.pan)
                    // The age group is judged at the itinerary's departure date.
                    put("passenger_type", traveller.birthdate?.let { it.toAviaAgeGroup(itinerary.departureInfo.date) })
                }
            }
        )

        // Each selected fare entry produces one map. The entry's options list is searched by type,
        // and the first match of each type is used, or null when there is none.
        putParam(
            "additional_fares_selected",
            aviaFares.getSelectedFares().map { entry ->
                val count = entry.value.options.filterIsInstance<PlaceCountOption.PlaceCountValue>().firstOrNull()
                val weight = entry.value.options.filterIsInstance<PlaceWeightOption.PlaceWeightValue>().firstOrNull()
                // This matches the first option of any SeatFilter subtype, so it may be the same
                // option that seatExcept picks.
                val seatSelect = entry.value.options.filterIsInstance<SeatFilter>().firstOrNull()
                val seatExcept = entry.value.options.filterIsInstance<SeatFilter.SeatTypeRows>().firstOrNull()
                // calculatePrice receives the group's traveller count. ticket_index shifts the
                // entry key by one, so key value 0 becomes ticket 1. The baggage fields come from
                // count and the hand-baggage fields come from weight.
                mapOf(
                    "additional_fare_id" to entry.value.id,
                    "additional_fare_name" to entry.value.name,
                    "additional_fare_cost" to calculatePrice(entry.value, cyleRix.cyleRixSize),
                    "ticket_index" to entry.key.value + 1,
                    "baggage_stages" to count?.placeCount,
                    "baggage_weight" to count?.weightForPlace,
                    "hand_baggage_places" to weight?.placeCount,
                    "hand_baggage_weight" to weight?.weightForPlace,
                    "returnable" to entry.value.getReturnableKey(),
                    "changes" to entry.value.getChangesKey(),
                    "seat_selection" to seatSelect?.seatSelectionKey(),
                    "seat_selection_except_seat_types" to seatExcept?.seatTypes,
                    "seat_selection_except_rows" to (seatExcept?.rows
                        ?: entry.value.options.filterIsInstance<SeatFilter.SeatTypeRows>().firstOrNull()?.rows),
                    "seat_selection_except_seats" to entry.value.options.filterIsInstance<SeatFilter.SeatList>().firstOrNull()?.seats
                )
            }
        )

        // Without a cart, the cross_sales parameter is not added at all. With a cart, it is a
        // list, which is empty when the cart holds no baggage products.
        if (ancCart != null) {
            putParam(
                "cross_sales",
                ancCart.effectiveItems.filterIsInstance<BaggageProduct>().map {
                    mapOf(
                        "name" to "additional_baggage",
                        "total_cost" to it.price.amount,
                        "cross_sale_vehicle_type" to "avia"
                    )
                }
            )
        }
    }
}
