/*
 * Defines the mutable form data for one traveller at a fixed position with a declared passenger
 * age. isEmpty counts the traveller as empty only when names, document number, gender and
 * birthdate are blank or null and hasMiddleName keeps its default true. Email, phone, document
 * country, expiration date and mileage card are ignored by that check.
 */
package app.traveller2

import app.traveller.Birthdate
import app.traveller.DocumentType
import app.traveller.ExpirationDate
import app.traveller.Gender
import app.traveller.MileageCard
import app.traveller.PassengerAge
import isocodes.CountryCode
import value.types.EmailAddress
import value.types.PhoneNumber

/**
 * As a data class, equality and copy() cover every constructor property, and copy() is shallow.
 */
data class Traveller(
    val index: Int,
    val declaredPassengerAge: PassengerAge,
    var id: String? = null,
    var documentType: DocumentType = DocumentType.PASSPORT,
    var documentNumber: String = "",
    var expirationDate: ExpirationDate? = null,
    var isExpirationDateDisabled: Boolean = false,
    var documentCountry: CountryCode,
    var firstName: String = "",
    var hasMiddleName: Boolean = true,
    var middleName: String = "",
    var lastName: String = "",
    var gender: Gender? = null,
    var birthdate: Birthdate? = null,
    var emailAddress: EmailAddress = EmailAddress(""),
    var phoneNumber: PhoneNumber = PhoneNumber(""),
    var mileageCard: MileageCard? = null,
) {
    /** Return true if none of the Traveller's personal fields are filled in. */
    val isEmpty: Boolean
        get() = firstName.isNullOrBlank()
                && lastName.isNullOrBlank()
                && documentNumber.isNullOrBlank()
                && gender == null
                && birthdate == null
                && hasMiddleName
                && middleName.isNullOrBlank()
}
