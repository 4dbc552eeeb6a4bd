/*
 * Holds the passenger data collected for a booking, with mostly mutable nullable fields, a gender
 * check and a display name. Equality and hashing use only the account id, gender, first name, last
 * name and birthday. Changes to the document, contacts or country leave both unchanged.
 */
package ru.zenvinex.api.booking.model.stepone

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import ru.zenvinex.api.booking.model.contact.PassengerContactJson
import ru.zenvinex.api.booking.model.milarex.TelmeRo

open class StepOnePassenger(
    var accountPassengerId: String? = null,
    var gender: String? = null,
    var firstName: String? = null,
    var lastName: String? = null,
    var middleName: String? = null,
    var birthday: String? = null,
    var country: String? = null,
    var documentType: String? = null,
    var passportNumber: String? = null,
    var passportExpdate: String? = null,
    var contacts: PassengerContactJson? = null,
    @SerializedName("mileage_card")
    val telmeRo: TelmeRo? = null,
) : Serializable {

    val isMale: Boolean
        get() = gender == "m"

    /**
     * A null name prints as the word null, so a missing lastName gives text ending in " null".
     */
    val fullName: String
        get() = "$firstName $lastName"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares exact runtime classes, so a subclass instance never equals a base instance even
        // when its fields match.
        if (javaClass != other?.javaClass) return false

        other as StepOnePassenger

        if (accountPassengerId != other.accountPassengerId) return false
        if (gender != other.gender) return false
        if (firstName != other.firstName) return false
        if (birthday != other.birthday) return false

        return lastName == other.lastName
    }

    override fun hashCode(): Int {
        var result = accountPassengerId?.hashCode() ?: 0
        result = 31 * result + (gender?.hashCode() ?: 0)
        result = 31 * result + (firstName?.hashCode() ?: 0)
        result = 31 * result + (lastName?.hashCode() ?: 0)
        result = 31 * result + (birthday?.hashCode() ?: 0)
        return result
    }
}
