/*
 * Gender field error; its single object reports a gender as missing exactly when it is null.
 */
package app.itinerary.validation

import app.passenger.PassengerField
import app.traveller.Gender

data object GenderUndefined : FieldError(PassengerField.GENDER) {
    fun isGenderMissing(gender: Gender?): Boolean {
        return gender == null
    }
}
