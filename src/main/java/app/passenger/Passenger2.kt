/*
 * Immutable record of one traveller's identity, travel-document and contact details as entered for
 * booking; birth date, gender, document expiry date, middle name and the last MileageCard-typed
 * property may be null, while the other values are required.
 */
package app.passenger

import app.traveller.AgeGroup
import app.traveller.DocumentType
import app.traveller.Gender
import app.traveller.MileageCard
import java.util.Date
import value.types.EmailAddress

class Passenger2(
    val declaredAgeGroup: AgeGroup,
    val documentType: DocumentType,
    val documentNumber: String,
    val birthDate: Date?,
    val citizen: Boolean,
    val documentCountry: String,
    val firstName: String,
    val middleNameFlag: Boolean,
    val middleName: String?,
    val lastName: String,
    val gender: Gender?,
    val documentExpireDate: Date?,
    val email: EmailAddress,
    val phone: String,
    val nationality: MileageCard?
)
