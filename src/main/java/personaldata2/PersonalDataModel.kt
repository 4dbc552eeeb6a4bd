/*
 * Immutable personal details; every field defaults to an empty string or null, so a blank model
 * needs no arguments.
 */
package personaldata2

import app.traveller.Gender
import java.util.Date

data class PersonalDataModel(
    val firstName: String = "",
    val lastName: String = "",
    val city: String = "",
    val birthDate: Date? = null,
    val gender: Gender? = null,
    val email: String = "",
    val phone: String = ""
)
