/*
 * Holds one passenger of an order being issued: age group, optional document, contact and birth
 * data, and the name parts. equals and hashCode both use all nine constructor values, so instances
 * built from the same data match in sets and maps. fullName builds a display name from the private
 * name fields.
 */
package app.booking.order

import app.traveller.AgeGroup
import app.traveller.DocumentType
import java.util.Date
import ru.zenvinex.core.main.utils.toTitleCase
import value.types.EmailAddress
import value.types.PhoneNumber

class IssuingOrderPassenger(

    val ageType: AgeGroup,

    val documentType: DocumentType?,

    val documentNumber: String?,

    val phone: PhoneNumber?,

    val email: EmailAddress?,

    val birthdate: Date?,

    private var firstName: String?,

    private var lastName: String?,

    private var middleName: String?,
) {

    /**
     * Joins last, first and middle name in that order with single spaces, dropping null parts. For
     * example, lastName "Smith", firstName "John" and middleName null give "Smith John". When
     * isNeedCapitalize is true, each part passes through toTitleCase first.
     */
    fun fullName(isNeedCapitalize: Boolean): String {
        return listOfNotNull(lastName, firstName, middleName).joinToString(" ") { name ->
            if (isNeedCapitalize) name.toTitleCase() else name
        }
    }

    /**
     * Compares all nine properties, including the private name fields. hashCode below must combine
     * the same set so that equal passengers hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IssuingOrderPassenger) return false
        if (ageType != other.ageType) return false
        if (documentType != other.documentType) return false
        if (documentNumber != other.documentNumber) return false
        if (phone != other.phone) return false
        if (email != other.email) return false
        if (birthdate != other.birthdate) return false
        if (firstName != other.firstName) return false
        if (lastName != other.lastName) return false
        if (middleName != other.middleName) return false
        return true
    }

    /**
     * Folds the fields with a multiplier of 31, in the same order as equals, and a null value
     * counts as 0.
     */
    override fun hashCode(): Int {
        var result = ageType.hashCode()
        result = 31 * result + (documentType?.hashCode() ?: 0)
        result = 31 * result + (documentNumber?.hashCode() ?: 0)
        result = 31 * result + (phone?.hashCode() ?: 0)
        result = 31 * result + (email?.hashCode() ?: 0)
        result = 31 * result + (birthdate?.hashCode() ?: 0)
        result = 31 * result + (firstName?.hashCode() ?: 0)
        result = 31 * result + (lastName?.hashCode() ?: 0)
        result = 31 * result + (middleName?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints every field, including document number, phone, email and birthdate.
     */
    override fun toString(): String {
        return "IssuingOrderPassenger(" +
            "ageType=$ageType, " +
            "documentType=$documentType, " +
            "documentNumber=$documentNumber, " +
            "phone=$phone, " +
            "email=$email, " +
            "birthdate=$birthdate, " +
            "firstName=$firstName, " +
            "lastName=$lastName, " +
            "middleName=$middleName)"
    }
}
