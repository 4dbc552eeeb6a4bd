/*
 * Converts one network passenger record into a validation Passenger. Gender and document codes are
 * mapped to traveller types, the document fields are assembled through PassengerDocument.build,
 * and an optional mileage card is attached. Only mapPassenger is visible outside the file, and the
 * two private helpers serve it.
 */
package app.booking8

import app.traveller.Birthdate
import app.traveller.DocumentType
import app.traveller.Gender
import app.traveller.MileageCard
import app.traveller.TravellerInfo.FirstName
import app.traveller.TravellerInfo.LastName
import app.traveller.TravellerInfo.MiddleName
import app.transport.codes.CarrierCode
import isocodes.CountryCode
import passenger.documents.validation.Passenger
import passenger.documents.validation.PassengerDocument
import passenger.documents.validation.PassengerDocument.Number as DocumentNumber
import passenger.documents.validation.PassengerDocument.ExpirationDate
import ru.zenvinex.booking.data.network.model.passengers_group.PassengerGenderJson
import ru.zenvinex.booking.data.network.model.passengers_group.PassengerJson
import ru.zenvinex.core.main.model.PassengerIndex

/**
 * The when has no else branch, so a new value added to the JSON gender enum would stop this from
 * compiling until it is mapped here.
 */
private fun mapGender(genderJson: PassengerGenderJson): Gender {
    return when (genderJson) {
        PassengerGenderJson.MALE -> Gender.MALE
        PassengerGenderJson.FEMALE -> Gender.FEMALE
    }
}

/**
 * Any document type string other than the four known codes throws IllegalArgumentException, which
 * propagates out of mapPassenger. A null type never reaches this function, because mapPassenger
 * skips the call.
 */
private fun mapDocumentType(docTypeJson: String): DocumentType {
    return when (docTypeJson) {
        "foreign_document" -> DocumentType.PASSPORT
        "foreign_passport" -> DocumentType.PASSPORT_RU_INTERNATIONAL
        "birth_certificate" -> DocumentType.BIRTH_CERTIFICATE_RU
        "internal_passport" -> DocumentType.PASSPORT_RU_DOMESTIC
        else -> throw IllegalArgumentException("ошибка данных при получении параметра document_type: $docTypeJson")
    }
}

/**
 * index is the passenger's position in the group list and is passed through unchanged. A missing
 * number or expiration date stays null instead of being wrapped.
 */
internal fun mapPassenger(index: Int, passengerJson: PassengerJson): Passenger {
    val passportNumberValue = passengerJson.passportNumber
    val documentNumber = if (passportNumberValue != null) {
        DocumentNumber(passportNumberValue)
    } else null
    
    val passportExpDateValue = passengerJson.passportExpDate
    val expDate = if (passportExpDateValue != null) {
        ExpirationDate(passportExpDateValue)
    } else null
    
    val document = PassengerDocument.build(
        documentType = passengerJson.documentType?.let { mapDocumentType(it) },
        documentNumber = documentNumber,
        expirationDate = expDate,
        issuingCountry = CountryCode(passengerJson.country).getCode(),
        firstName = FirstName(passengerJson.firstName),
        middleName = passengerJson.middleName?.let { MiddleName(it) },
        lastName = LastName(passengerJson.lastName),
        gender = mapGender(passengerJson.gender),
        birthdate = Birthdate(passengerJson.birthday).date
    )
    
    // A mileage card is only taken when both the airline code and the card number are present.
    val mileageCard = passengerJson.telmeRo?.run {
        // The card fields are copied into locals before the null checks. Without telmeRo the whole
        // block yields null, and so does a missing airline code or card number.
        val airlineCodeValue = airlineCode
        if (airlineCodeValue != null) {
            val airlineCode = CarrierCode(airlineCodeValue)
            val panValue = pan
            if (panValue != null) {
                MileageCard(airlineCode, panValue)
            } else null
        } else null
    }
    
    return Passenger(index, document, mileageCard)
}
