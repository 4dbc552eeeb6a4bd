/*
 * Phone field error whose single object returns true for text that isPossiblePhoneNumber rejects.
 */
package app.itinerary.validation

import contact.isPossiblePhoneNumber
import app.passenger.PassengerField

sealed class PhoneError : FieldError(PassengerField.PHONE_NUMBER) {

    object PhoneValidator : PhoneError() {

        fun isValidPhone(phone: String): Boolean =
            !phone.isPossiblePhoneNumber()
    }
}
