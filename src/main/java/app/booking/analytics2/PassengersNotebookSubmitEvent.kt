/*
 * Builds the event for submitting one passenger's notebook data on booking step one. The init
 * block adds the itinerary, booking and order-total parameters, then the passenger's citizenship,
 * document, name and gender fields. Last, toParamMap splits the expiry and birth dates into day,
 * month and year parameters.
 */
package app.booking.analytics2

import analytics4.IxreNoBuilder
import app.format2.toParamMap
import app.itinerary3.Itinerary
import booking5.Booking
import ru.zenvinex.api.account.model.account_get.Passenger
import ru.zenvinex.core.main.model.PassengerIndex

/**
 * Подтверждение данных в блокноте по пассажиру
 */
class PassengersNotebookSubmitEvent internal constructor(
    itinerary: Itinerary,
    booking: Booking,
    orderTotal: Long,
    passengerIndex: PassengerIndex,
    passenger: Passenger
) : IxreNoBuilder() {

    override fun getEventName(): String =
         "booking.step1.passengers_notebook.submit"

    init {
        addItineraryParams(itinerary)
        addBookingParams(booking)
        addOrderTotal(orderTotal)
        putParam("passenger_index", passengerIndex.value + 1)
        putParam("citizenship", passenger.country)
        // The value is null when the document type is absent or when mapDocumentType does not
        // recognise it.
        putParam("document_type", passenger.documentType?.let { mapDocumentType(it) })
        putParam("passport_number", passenger.passportNumber)
        putParam("first_name", passenger.firstName)
        putParam("last_name", passenger.lastName)
        putParam("middle_name", passenger.middleName)
        putParam("gender", passenger.gender)
        // Each date is added only when it is present, and its three keys are passed in day, month,
        // year order.
        passenger.passportDateOfExpire?.toParamMap(
            listOf(
                "expiration_date_day",
                "expiration_date_month",
                "expiration_date_year"
            )
        )?.let(::putAllParams)
        passenger.birthday?.toParamMap(
            listOf(
                "birthday_day",
                "birthday_month",
                "birthday_year"
            )
        )?.let(::putAllParams)
    }

    /**
     * Translates the document type's value into the analytics name, so internal_passport becomes
     * passport_ru. Any other value returns null.
     */
    private fun mapDocumentType(documentType: app.document.DocumentType): String? = when (documentType.value) {
        "foreign_document" -> "passport"
        "foreign_passport" -> "international_passport_ru"
        "birth_certificate" -> "birth_certificate"
        "internal_passport" -> "passport_ru"
        else -> null
    }
}
