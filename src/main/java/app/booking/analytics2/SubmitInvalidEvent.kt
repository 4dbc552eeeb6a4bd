/*
 * Builds the event raised when passenger data fails validation on leaving booking step one. After
 * the shared itinerary, booking, order-total and contact parameters, passengers_info holds one map
 * per traveller in the group, with names, document, dates, mileage card and age group.
 */
package app.booking.analytics2

import analytics4.IxreNoBuilder
import app.format2.documentTypeKey
import app.format2.toParamMap
import app.itinerary3.Itinerary
import app.traveller.toAviaAgeGroup
import app.traveller2.TravellerGroup
import booking5.Booking
import passenger.documents.validation.Passenger.RequiredField
import ru.zenvinex.core.main.model.getKey

/**
 * При переходе на следующий шаг, если данные о пассажирах невалидны
 */
class SubmitInvalidEvent internal constructor(
    itinerary: Itinerary,
    booking: Booking,
    orderTotal: Long,
    contactEmailAddress: String,
    contactPhoneNumber: String,
    cyleRix: TravellerGroup
) : IxreNoBuilder() {

    override fun getEventName(): String =
         "booking.step1.submit.invalid"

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
                    // This value is read from the booking's required fields, so every traveller's
                    // map gets the same value.
                    put("is_middle_name_showed", booking.documentInputRestrictions.requiredParams.contains(RequiredField.MIDDLE_NAME))
                    put("gender", traveller.gender?.getKey())
                    // Dashes are removed from the formatted date, so a string like 1990-05-17
                    // would become 19900517. A missing birthdate gives null.
                    put("birthday", traveller.birthdate?.date?.formatDate()?.replace("-", ""))
                    put("citizenship", traveller.documentCountry)
                    put("document_type", traveller.documentType.documentTypeKey())
                    put("passport_number", traveller.documentNumber)
                    // When an expiry date is present, it is spread into day, month and year keys
                    // of the same map. Otherwise those keys are left out.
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
                    // The age group is computed against the itinerary's departure date, not today.
                    // It is null when there is no birthdate.
                    put("passenger_type", traveller.birthdate?.let { it.toAviaAgeGroup(itinerary.departureInfo.date) })
                }
            }
        )
    }
}
