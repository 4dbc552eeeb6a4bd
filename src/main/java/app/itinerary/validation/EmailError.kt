/*
 * Email field error whose single object returns true for a non-blank address that fails its own
 * isValid.
 */
package app.itinerary.validation

import value.types.EmailAddress
import app.passenger.PassengerField

sealed class EmailError : FieldError(PassengerField.EMAIL_ADDRESS) {

    object EmailValidator : EmailError() {

        fun isValidEmail(email: EmailAddress): Boolean =
            email.value.isNotBlank() && !email.isValid
    }
}
