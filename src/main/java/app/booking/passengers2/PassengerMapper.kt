/*
 * Copies a saved account passenger into one traveller slot of the input store. The birthday is
 * parsed and turned into an age group relative to lastDepartureDate. The slot is updated only when
 * its declared age group matches; otherwise the update block returns without changes. A missing
 * country falls back to the store's default. A missing document type falls back to the first
 * document resolved for that age group and country.
 */
package app.booking.passengers2

import app.core.DateUtils
import app.documents.mapping.toDocumentType
import app.documents.resolveDocuments
import app.traveller.AgeGroupRanges
import app.traveller.Birthdate2
import app.traveller.ExpirationDate
import app.traveller.MileageCard
import app.traveller.resolveAgeGroup
import app.traveller2.TravellerInputStore
import isocodes.CountryCode
import ru.zenvinex.api.account.model.account_get.Passenger
import ru.zenvinex.core.main.model.getGenderByKey
import value.types.EmailAddress
import value.types.PhoneNumber
import java.util.Date

/**
 * Applies passenger data to traveller state at given index.
 *
 * @param index target traveller index
 * @param passenger saved account passenger
 * @param lastDepartureDate date used to resolve the passenger's age group
 * @param telmeRo mile card object or null
 * @return result of the store update
 */
fun TravellerInputStore.applyPassenger(
    index: Int,
    passenger: Passenger,
    lastDepartureDate: Date,
    telmeRo: MileageCard?,
): Boolean {
    // A missing birthday or a null parse result leaves birthdate null, and then ageGroup is null
    // too.
    val birthdate = passenger.birthday
        ?.let(app.core.DateUtils::parseIsoDate)
        ?.let(::Birthdate2)
    val ageGroup = birthdate?.let { AgeGroupRanges.toAviaAgeGroup(it, lastDepartureDate) }

    return updateTraveller(index) {
        val declaredPassengerAge = this.declaredPassengerAge
        // Guard: a mismatch leaves every field of this traveller unchanged; when both groups are
        // null, they are equal and the update continues.
        if (resolveAgeGroup(declaredPassengerAge, false) != ageGroup) {
            return@updateTraveller
        }

        val passengerCountry = passenger.country

        val countryCode = passengerCountry?.let { isocodes.CountryCode.requireValid(it) }
            ?: this@applyPassenger.defaultDocumentCountryCode

        val documentType = passenger.documentType.toDocumentType()
            ?: resolveDocuments(ageGroup, countryCode.getCode()).first()

        this.id = passenger.id
        this.documentNumber = passenger.passportNumber ?: ""
        this.documentType = documentType
        // The expiration date is kept only for document types with an expiry; otherwise it is
        // cleared to null.
        this.expirationDate = passenger.passportDateOfExpire
            ?.takeIf { documentType.hasExpireDate }
            ?.let { dateStr -> DateUtils.parseIsoDate(dateStr)?.let { ExpirationDate(it) } }

        this.documentCountry = countryCode
        this.hasMiddleName = !passenger.middleName.isNullOrBlank()
        this.firstName = passenger.firstName ?: ""
        this.middleName = passenger.middleName ?: ""
        this.lastName = passenger.lastName ?: ""
        this.gender = passenger.gender.getGenderByKey()
        this.birthdate = birthdate
        // Reads the documentType assigned above, so it must stay after that assignment.
        this.isExpirationDateDisabled = !this.documentType.hasExpireDate
        // Phone and email are reset to empty rather than taken from the saved passenger.
        this.phoneNumber = PhoneNumber.empty()
        this.emailAddress = EmailAddress.empty()
        this.mileageCard = telmeRo
    }
}
