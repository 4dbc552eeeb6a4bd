/*
 * Converts between the account API's Passenger and the edit form's ProfilePassenger. toPassenger
 * builds the record to save and toProfilePassenger fills the form from a loaded one. Dates pass
 * through DateUtils as ISO text in both directions. The form's country comes from the caller
 * rather than from the record, which holds only a code.
 */
package passenger.edit

import app.core.DateUtils
import app.document.DocumentType as RawDocumentType
import app.documents.mapping.toDocumentType
import app.passenger2.ProfilePassenger
import app.traveller.DocumentType
import ru.zenvinex.api.account.model.account_get.Passenger
import ru.zenvinex.core.main.model.Country
import ru.zenvinex.core.main.model.getGenderByKey
import ru.zenvinex.core.main.model.getKey

/** Turns the account's saved passenger into the edit form's state and back; `mapper { ... }` runs a block with it. */
class PassengerFormMapper {

    /**
     * Runs the block with this mapper as its receiver and returns the block's result. For example,
     * mapper { toPassenger(p) } yields the Passenger.
     */
    operator fun <T> invoke(block: PassengerFormMapper.() -> T): T = block()

    /** Dates go as ISO text; a passenger without a middle name is saved with none. */
    fun toPassenger(profile: ProfilePassenger): Passenger = Passenger(
        id = profile.id,
        type = profile.type,
        gender = profile.gender?.getKey(),
        firstName = profile.firstName,
        lastName = profile.lastName,
        middleName = profile.middleName.takeIf { profile.hasMiddleName },
        birthday = profile.birthdate?.let { DateUtils.formatIsoDate(it) },
        country = profile.countryCode,
        passportNumber = profile.documentNumber,
        passportDateOfExpire = profile.expirationDate?.let { DateUtils.formatIsoDate(it) },
        documentType = profile.docType?.let { RawDocumentType(it.toRaw()) },
        milaRex = profile.milaRex,
    )

    /**
     * Missing names and a missing document number become empty strings, while a missing birthday
     * or expiry stays null. hasMiddleName is the inverse of noMiddleName, so a record flagged
     * noMiddleName gives false, with an empty middle name if none was stored.
     */
    fun toProfilePassenger(passenger: Passenger, country: Country?): ProfilePassenger = ProfilePassenger(
        id = passenger.id,
        type = passenger.type,
        docType = passenger.documentType.toDocumentType(),
        gender = passenger.gender.getGenderByKey(),
        firstName = passenger.firstName.orEmpty(),
        lastName = passenger.lastName.orEmpty(),
        middleName = passenger.middleName.orEmpty(),
        hasMiddleName = !passenger.noMiddleName,
        birthdate = passenger.birthday?.let { DateUtils.parseIsoDate(it) },
        country = country,
        documentNumber = passenger.passportNumber.orEmpty(),
        expirationDate = passenger.passportDateOfExpire?.let { DateUtils.parseIsoDate(it) },
        milaRex = passenger.milaRex,
    )

    /**
     * The when covers all four document types with no else branch, so adding a constant to
     * DocumentType fails to compile until it is mapped here.
     */
    private fun DocumentType.toRaw(): String = when (this) {
        DocumentType.PASSPORT -> RawDocumentType.PASSPORT_STRING
        DocumentType.PASSPORT_RU_INTERNATIONAL -> RawDocumentType.PASSPORT_RU_INTERNATIONAL_STRING
        DocumentType.PASSPORT_RU_DOMESTIC -> RawDocumentType.PASSPORT_RU_DOMESTIC_STRING
        // The form's Russian birth certificate is stored as BIRTH_CERTIFICATE_STRING.
        DocumentType.BIRTH_CERTIFICATE_RU -> RawDocumentType.BIRTH_CERTIFICATE_STRING
    }
}
