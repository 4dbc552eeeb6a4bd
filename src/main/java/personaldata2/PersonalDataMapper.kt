/*
 * Builds a PersonalDataModel from a Profile, copying the fields and parsing the birth date.
 */
package personaldata2

import app.core.DateUtils
import app.support.Profile

/**
 * A blank phone number falls back to phoneCode, and a null birth date stays null.
 */
fun Profile.toPersonalDataModel(phoneCode: String): PersonalDataModel {
    return PersonalDataModel(
        firstName = firstName,
        lastName = lastName,
        city = city,
        birthDate = birthDate?.let { DateUtils.parseIsoDate(it) },
        gender = gender,
        email = email,
        phone = phoneNumber.ifBlank { phoneCode }
    )
}
