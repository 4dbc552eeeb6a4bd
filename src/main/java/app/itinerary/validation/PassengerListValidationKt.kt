/*
 * Validates every passenger input and turns the whole list into either the errors or the validated
 * passengers. Each input goes through PassengerDocument.validate with the same trip date,
 * transport type, required fields and allowed document types. The results are then split by their
 * position in the input list.
 */
package app.itinerary.validation

import booking.flow.PassengerErrors
import app.passenger.Passenger2 as PassengerInput
import app.functional.Either
import app.functional.left
import app.functional.right
import passenger.documents.validation.Passenger
import passenger.documents.validation.PassengerDocument
import passenger.documents.validation.TransportType
import passenger.documents.validation.validate
import app.traveller.DocumentType
import java.util.Date

fun validatePassengers(
    documentsInput: List<PassengerInput>,
    lastDepartureDate: Date,
    passengerValidationType: TransportType,
    requiredFields: Set<Passenger.RequiredField>,
    allowedDocumentTypesForItinerary: Set<DocumentType>,
): Either<List<PassengerErrors>, List<Passenger>> {

    val passengers = documentsInput.map { documentInput ->
        PassengerDocument.validate(
            documentInput,
            lastDepartureDate,
            passengerValidationType,
            requiredFields,
            allowedDocumentTypesForItinerary,
        )
    }

    // Errors and valid passengers are collected separately, each kept in input order.
    val passengerErrors: MutableList<PassengerErrors> = mutableListOf()
    val validPassengers: MutableList<Passenger> = mutableListOf()

    // index is the position in documentsInput; it labels errors, becomes the passenger's index and
    // picks the matching mileage card.
    passengers.forEachIndexed { index, passenger ->
        if (passenger.isLeft) {
            passengerErrors.add(
                PassengerErrors(
                    index,
                    (passenger as Either.Left).value,
                )
            )
        }
        if (passenger.isRight) {
            validPassengers.add(
                Passenger(
                    index = index,
                    document = (passenger as Either.Right).value,
                    contactInfo = documentsInput[index].nationality,
                )
            )
        }
    }

    // A single failed input makes the result Left with only the errors, and the valid passengers
    // are dropped. For example, three inputs where only the second fails give Left of one
    // PassengerErrors with index 1.
    return if (passengerErrors.isNotEmpty()) passengerErrors.left()
    else validPassengers.right()
}
