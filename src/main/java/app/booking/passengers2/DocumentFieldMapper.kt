/*
 * Maps each document-validation FieldName onto its booking PassengerField, one case per name, with
 * no two names sharing a field.
 */
package app.booking.passengers2

import app.passenger.PassengerField
import document.validation.FieldName

fun FieldName.toBookingField(): PassengerField {
    // The when has no else branch, so it must stay exhaustive: a new FieldName value breaks
    // compilation until it gets a case here.
    return when (this) {
        FieldName.FirstName -> PassengerField.FIRST_NAME
        FieldName.LastName -> PassengerField.LAST_NAME
        FieldName.Gender -> PassengerField.GENDER
        FieldName.Birthdate -> PassengerField.BIRTHDATE
        FieldName.DocumentType -> PassengerField.DOC_TYPE
        FieldName.DocumentNumber -> PassengerField.DOC_NUMBER
        FieldName.ExpirationDate -> PassengerField.DOC_EXPIRE_DATE
        FieldName.CountryOfOrigin -> PassengerField.DOC_ORIGIN
        FieldName.MiddleName -> PassengerField.MIDDLE_NAME
        FieldName.Phone -> PassengerField.PHONE_NUMBER
        FieldName.Email -> PassengerField.EMAIL_ADDRESS
    }
}
