/*
 * Copies traveller input from one instance onto another in place.
 */
package app.traveller2

/**
 * The type parameter only makes both arguments share one Traveller type before delegating.
 */
fun <TImpl : Traveller> copyTraveller(target: TImpl, source: TImpl) {
    copyAllFields(target, source)
}

/**
 * index and declaredPassengerAge are vals and stay untouched. Every other field, including
 * documentCountry, is overwritten by reference.
 */
private fun copyAllFields(target: Traveller, source: Traveller) {
    target.id = source.id
    target.documentType = source.documentType
    target.documentNumber = source.documentNumber
    target.expirationDate = source.expirationDate
    target.isExpirationDateDisabled = source.isExpirationDateDisabled
    target.documentCountry = source.documentCountry
    target.firstName = source.firstName
    target.hasMiddleName = source.hasMiddleName
    target.middleName = source.middleName
    target.lastName = source.lastName
    target.gender = source.gender
    target.birthdate = source.birthdate
    target.emailAddress = source.emailAddress
    target.phoneNumber = source.phoneNumber
    target.mileageCard = source.mileageCard
}
