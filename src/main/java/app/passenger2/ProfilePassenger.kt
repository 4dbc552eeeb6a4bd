/*
 * Holds the passenger profile form's values, with defaults that describe an empty form. It exposes
 * them as an ApplicationDocument and compares them with a stored Passenger to detect edits.
 * hasMiddleName and hasExpirationDate are derived only when the object is constructed. copy()
 * therefore keeps the old flags unless they are passed too, so copy(middleName = "A") leaves
 * hasMiddleName false if it was false before.
 */
package app.passenger2

import app.core.DateUtils
import document.model.ApplicationDocument
import app.traveller.DocumentType
import app.traveller.Gender
import ru.zenvinex.api.account.model.account_get.Passenger
import ru.zenvinex.api.booking.model.milarex.TelmeRo
import ru.zenvinex.core.main.model.Country
import ru.zenvinex.core.main.model.getKey
import ru.zenvinex.core.main.utils.nullIfBlank
import java.util.Date

data class ProfilePassenger(
    override val id: String = "",
    val type: String? = null,
    val docType: DocumentType? = null,
    override val gender: Gender? = null,
    override val firstName: String = "",
    override val lastName: String = "",
    override val middleName: String = "",
    override val hasMiddleName: Boolean = middleName.isNotEmpty(),
    override val birthdate: Date? = null,
    val country: Country? = null,
    override val documentNumber: String = "",
    override val expirationDate: Date? = null,
    val milaRex: List<TelmeRo> = listOf(),
    override val hasExpirationDate: Boolean = expirationDate != null
) : ApplicationDocument {

    /**
     * Null when either country or its alpha-2 code is missing.
     */
    override val countryCode: String?
        get() = country?.countryISOAlpha2?.getCode()

    /**
     * When no type has been chosen, it falls back to PASSPORT_RU_INTERNATIONAL.
     */
    override val documentType: DocumentType
        get() = docType ?: DocumentType.PASSPORT_RU_INTERNATIONAL

    /**
     * Returns true when any field differs from [originPassenger]; false when there is nothing to compare with.
     */
    fun differsFrom(originPassenger: Passenger?): Boolean {
        // Dates are compared as ISO strings and a null date compares as null. hasMiddleName is
        // checked against the inverse of noMiddleName: true against noMiddleName false counts as
        // unchanged.
        return originPassenger != null && (
                firstName != originPassenger.firstName
                || lastName != originPassenger.lastName
                || middleName.nullIfBlank() != originPassenger.middleName
                || hasMiddleName != !originPassenger.noMiddleName
                || gender?.getKey() != originPassenger.gender
                || countryCode != originPassenger.country
                || documentNumber != originPassenger.passportNumber
                || birthdate?.let { DateUtils.formatIsoDate(it) } != originPassenger.birthday
                || expirationDate?.let { DateUtils.formatIsoDate(it) } != originPassenger.passportDateOfExpire
                || originPassenger.milaRex != milaRex)
    }
}
