/*
 * Pairs a validated PassengerDocument with optional contact info and answers whether the passenger
 * is an adult at a date; RequiredField lists which inputs a validation run must demand.
 */
package passenger.documents.validation

import app.traveller.MileageCard
import app.traveller.Birthdate
import java.util.Date

class Passenger(
    private val index: Int,
    val document: PassengerDocument,
    val contactInfo: MileageCard?
) {
    // Пассажиру исполнилось 18 лет к дате dueDate
    fun isAdult(dueDate: Date) = Birthdate(document.travellerInfo.birthdate).getAgeInYears(dueDate) >= 18
    enum class RequiredField { BIRTHDAY, MIDDLE_NAME, ISSUING_COUNTRY, DOCUMENT, PASSENGER_CONTACT_INFO }
}
