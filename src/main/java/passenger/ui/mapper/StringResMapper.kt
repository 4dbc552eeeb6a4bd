/*
 * Turns validation outcomes for the passenger document form into string resource IDs from
 * InsuranceStrings. Two parallel families are handled: the first functions take the
 * app.itinerary.validation results, the later ones take the document.validation errors, and both
 * draw on the same pool of messages, so several distinct errors share one text. Each function is a
 * single exhaustive when with no else, so adding a variant to any of these types stops the build
 * until it is mapped here. The functions hold no state and can be called in any order.
 */
package passenger.ui.mapper

import app.itinerary.validation.BirthdateValidationResult
import app.itinerary.validation.DocumentExpiryRule
import app.itinerary.validation.DocumentNumberError
import app.itinerary.validation.DocumentStringRule
import app.itinerary.validation.DocumentValidationFailure
import app.itinerary.validation.FirstNameError
import app.itinerary.validation.LastNameError
import app.itinerary.validation.MiddleNameError
import app.traveller.DocumentType
import booking.flow2.InsuranceStrings
import document.validation.BirthdateError
import document.validation.DocumentTypeError
import document.validation.ExpirationDateError
import passenger.documents.validation.TransportType

/**
 * Age-group errors pick their message by transport: AVIA gets the avia text and any other
 * TransportType gets the other one, so InvalidAgeTypeChild with AVIA gives childBirthdateAviaRes.
 * Empty and InFuture share birthdateEmptyRes. For the underage case, the result is
 * ruBirthCertificateUnderageRes when allowedDocuments contains BIRTH_CERTIFICATE_RU and
 * ruDocumentUnderageRes otherwise.
 */
fun birthdateValidationRes(validation: BirthdateValidationResult): Int = when (validation) {
    is BirthdateValidationResult.InvalidAgeTypeAdult -> if (validation.validationType == TransportType.AVIA) InsuranceStrings.adultBirthdateAviaRes else InsuranceStrings.adultBirthdateOtherRes
    is BirthdateValidationResult.InvalidAgeTypeChild -> if (validation.validationType == TransportType.AVIA) InsuranceStrings.childBirthdateAviaRes else InsuranceStrings.childBirthdateOtherRes
    is BirthdateValidationResult.InvalidAgeTypeInfant -> if (validation.validationType == TransportType.AVIA) InsuranceStrings.infantBirthdateAviaRes else InsuranceStrings.infantBirthdateOtherRes
    is BirthdateValidationResult.Empty,
    is BirthdateValidationResult.InFuture -> InsuranceStrings.birthdateEmptyRes
    is BirthdateValidationResult.RuDocumentForPassportAgeNotAllowed -> InsuranceStrings.ruPassportAgeNotAllowedRes
    is BirthdateValidationResult.RuDocumentForUnderageNotAllowed -> if (validation.allowedDocuments.contains(DocumentType.BIRTH_CERTIFICATE_RU)) InsuranceStrings.ruBirthCertificateUnderageRes else InsuranceStrings.ruDocumentUnderageRes
}

/**
 * InvalidHyphenFormat and HasSpecialSymbols both give specialSymbolsOrHyphenRes; every other
 * number error has a message of its own.
 */
fun documentNumberErrorRes(error: DocumentNumberError): Int = when (error) {
    is DocumentNumberError.Empty -> InsuranceStrings.documentNumberEmptyRes
    is DocumentNumberError.InvalidBirthdayCertificateFormat -> InsuranceStrings.birthCertificateInvalidRes
    is DocumentNumberError.InvalidPassportRuFormat -> InsuranceStrings.invalidPassportRuRes
    is DocumentNumberError.InvalidPassportRuInternationalFormat -> InsuranceStrings.invalidPassportRuInternationalRes
    is DocumentNumberError.PassportMaxLengthExceeded -> InsuranceStrings.passportTooLongRes
    is DocumentNumberError.PassportMinLengthSubceeded -> InsuranceStrings.passportTooShortRes
    is DocumentNumberError.PassprotHasFewLatinLetters -> InsuranceStrings.passportLatinLettersRes
    is DocumentNumberError.InvalidHyphenFormat -> InsuranceStrings.specialSymbolsOrHyphenRes
    is DocumentNumberError.HasSpecialSymbols -> InsuranceStrings.specialSymbolsOrHyphenRes
}

/**
 * Applies the same birth-certificate check as the underage branch of birthdateValidationRes, here
 * on allowedDocumentTypes, so both paths pick the same message for the same list.
 */
fun documentValidationFailureRes(failure: DocumentValidationFailure): Int = when (failure) {
    is DocumentValidationFailure.BirthdayIsEmpty -> InsuranceStrings.birthdayEmptyRes
    is DocumentValidationFailure.DocumentCountryIsEmpty -> InsuranceStrings.countryOfOriginEmptyRes
    is DocumentValidationFailure.IncorrectDocumentType -> InsuranceStrings.incorrectDocumentTypeRes
    is DocumentValidationFailure.RuDocumentForPassportAgeNotAllowed -> InsuranceStrings.ruPassportAgeNotAllowedRes
    is DocumentValidationFailure.RuDocumentForUnderageNotAllowed -> if (failure.allowedDocumentTypes.contains(DocumentType.BIRTH_CERTIFICATE_RU)) InsuranceStrings.ruBirthCertificateUnderageRes else InsuranceStrings.ruDocumentUnderageRes
}

/**
 * Each expiry outcome maps to its own message; PassportRuInternationalExpired is kept apart from
 * the general DocumentExpired.
 */
fun documentExpiryRuleRes(rule: DocumentExpiryRule): Int = when (rule) {
    is DocumentExpiryRule.Empty -> InsuranceStrings.expiryDateEmptyRes
    is DocumentExpiryRule.DocumentExpired -> InsuranceStrings.expiredDocumentRes
    is DocumentExpiryRule.PassportRuInternationalExpired -> InsuranceStrings.passportRuInternationalExpiredRes
}

/**
 * Branches on error.reason rather than the error itself. HasSpecialSymbols and
 * HasInvalidCharacters share invalidCharsOrSpecialRes, OnlyCyrillicAllowed maps to
 * typeBasedOrCyrillicRes and OnlyLatinAllowed to typeAndValueOrLatinRes. The last-name and
 * middle-name functions below use the same table and differ only in the MaxLengthExceeded message.
 */
fun firstNameErrorRes(error: FirstNameError): Int = when (error.reason) {
    is DocumentStringRule.Empty -> InsuranceStrings.nameEmptyRes
    is DocumentStringRule.OnlyCyrillicAllowed -> InsuranceStrings.typeBasedOrCyrillicRes
    is DocumentStringRule.OnlyLatinAllowed -> InsuranceStrings.typeAndValueOrLatinRes
    is DocumentStringRule.HasSpecialSymbols -> InsuranceStrings.invalidCharsOrSpecialRes
    is DocumentStringRule.InvalidHyphenFormat -> InsuranceStrings.specialSymbolsOrHyphenRes
    is DocumentStringRule.MaxLengthExceeded -> InsuranceStrings.firstNameMaxLengthRes
    is DocumentStringRule.HasInvalidCharacters -> InsuranceStrings.invalidCharsOrSpecialRes
}

/**
 * Same reason table as firstNameErrorRes, except that MaxLengthExceeded gives
 * lastNameMaxLengthRes.
 */
fun lastNameErrorRes(error: LastNameError): Int = when (error.reason) {
    is DocumentStringRule.Empty -> InsuranceStrings.nameEmptyRes
    is DocumentStringRule.OnlyCyrillicAllowed -> InsuranceStrings.typeBasedOrCyrillicRes
    is DocumentStringRule.OnlyLatinAllowed -> InsuranceStrings.typeAndValueOrLatinRes
    is DocumentStringRule.HasSpecialSymbols -> InsuranceStrings.invalidCharsOrSpecialRes
    is DocumentStringRule.InvalidHyphenFormat -> InsuranceStrings.specialSymbolsOrHyphenRes
    is DocumentStringRule.MaxLengthExceeded -> InsuranceStrings.lastNameMaxLengthRes
    is DocumentStringRule.HasInvalidCharacters -> InsuranceStrings.invalidCharsOrSpecialRes
}

/**
 * Same table again, with middleNameMaxLengthRes for MaxLengthExceeded; an empty middle name still
 * gets the shared nameEmptyRes.
 */
fun middleNameErrorRes(error: MiddleNameError): Int = when (error.reason) {
    is DocumentStringRule.Empty -> InsuranceStrings.nameEmptyRes
    is DocumentStringRule.OnlyCyrillicAllowed -> InsuranceStrings.typeBasedOrCyrillicRes
    is DocumentStringRule.OnlyLatinAllowed -> InsuranceStrings.typeAndValueOrLatinRes
    is DocumentStringRule.HasSpecialSymbols -> InsuranceStrings.invalidCharsOrSpecialRes
    is DocumentStringRule.InvalidHyphenFormat -> InsuranceStrings.specialSymbolsOrHyphenRes
    is DocumentStringRule.MaxLengthExceeded -> InsuranceStrings.middleNameMaxLengthRes
    is DocumentStringRule.HasInvalidCharacters -> InsuranceStrings.invalidCharsOrSpecialRes
}

/**
 * No transport type is carried here, so the three age-group errors always take the avia variants,
 * which birthdateValidationRes uses only for AVIA.
 */
fun birthdateErrorRes(error: BirthdateError): Int = when (error) {
    BirthdateError.AdultAgeGroup -> InsuranceStrings.adultBirthdateAviaRes
    BirthdateError.ChildAgeGroup -> InsuranceStrings.childBirthdateAviaRes
    BirthdateError.InfantAgeGroup -> InsuranceStrings.infantBirthdateAviaRes
    // Empty and future dates share one message, as in birthdateValidationRes.
    BirthdateError.EmptyBirthdate,
    BirthdateError.BirthdateInFuture -> InsuranceStrings.birthdateEmptyRes
    // These last three reuse the texts that birthdateValidationRes gives the Russian-document
    // cases, so one message can come from either family.
    BirthdateError.BirthdateOutOfAgeRange -> InsuranceStrings.ruPassportAgeNotAllowedRes
    BirthdateError.BirthdateInvalidForAge -> InsuranceStrings.ruBirthCertificateUnderageRes
    BirthdateError.BirthdateAgeMismatch -> InsuranceStrings.ruDocumentUnderageRes
}

/**
 * Fully qualified because the imported app.itinerary.validation.DocumentNumberError has the same
 * simple name. The messages mirror documentNumberErrorRes branch for branch, including the shared
 * hyphen and special-symbol text.
 */
fun documentNumberFormatErrorRes(error: document.validation.DocumentNumberError): Int = when (error) {
    document.validation.DocumentNumberError.EmptyDocumentNumber -> InsuranceStrings.documentNumberEmptyRes
    document.validation.DocumentNumberError.InvalidBirthdayCertificateFormat -> InsuranceStrings.birthCertificateInvalidRes
    document.validation.DocumentNumberError.InvalidPassportRuFormat -> InsuranceStrings.invalidPassportRuRes
    document.validation.DocumentNumberError.InvalidPassportRuInternationalFormat -> InsuranceStrings.invalidPassportRuInternationalRes
    // PassportLengthMoreThenMax and PassportLengthLessThenMin take the same texts as the
    // max-exceeded and min-subceeded errors of the other family.
    document.validation.DocumentNumberError.PassportLengthMoreThenMax -> InsuranceStrings.passportTooLongRes
    document.validation.DocumentNumberError.PassportLengthLessThenMin -> InsuranceStrings.passportTooShortRes
    document.validation.DocumentNumberError.PassprotHasFewLatinLetters -> InsuranceStrings.passportLatinLettersRes
    document.validation.DocumentNumberError.InvalidHyphenFormat -> InsuranceStrings.specialSymbolsOrHyphenRes
    document.validation.DocumentNumberError.HasSpecialSymbols -> InsuranceStrings.specialSymbolsOrHyphenRes
}

/**
 * The pairing does not follow the names one to one. For example, NotAllowedPassportRuDomestic
 * gives the birth-certificate underage text and NotAllowedBirthCertificate gives the passport age
 * text.
 */
fun documentTypeErrorRes(error: DocumentTypeError): Int = when (error) {
    DocumentTypeError.BirthdayNotSelected -> InsuranceStrings.birthdayEmptyRes
    DocumentTypeError.NotAllowedPassportRuDomestic -> InsuranceStrings.ruBirthCertificateUnderageRes
    DocumentTypeError.CountryOfOriginNotSelected -> InsuranceStrings.countryOfOriginEmptyRes
    DocumentTypeError.IncorrectDocumentType -> InsuranceStrings.incorrectDocumentTypeRes
    DocumentTypeError.NotAllowedBirthCertificate -> InsuranceStrings.ruPassportAgeNotAllowedRes
    DocumentTypeError.NotAllowedPassportRuAndBirthCert -> InsuranceStrings.ruDocumentUnderageRes
}

/**
 * Mirrors documentExpiryRuleRes for the document.validation expiry errors.
 */
fun expirationDateErrorRes(error: ExpirationDateError): Int = when (error) {
    ExpirationDateError.EmptyExpirationDate -> InsuranceStrings.expiryDateEmptyRes
    ExpirationDateError.ExpiredDocumentDate -> InsuranceStrings.expiredDocumentRes
    ExpirationDateError.ExpiredPassportRuInternationalDate -> InsuranceStrings.passportRuInternationalExpiredRes
}

/**
 * Data-carrying variants (TypeBased, TypeAndValue, TooLong) are matched with is and the others by
 * equality. The resulting messages follow the same table as firstNameErrorRes.
 */
fun firstNameFieldErrorRes(error: document.validation.FirstNameError): Int = when (error) {
    document.validation.FirstNameError.Empty -> InsuranceStrings.nameEmptyRes
    is document.validation.FirstNameError.TypeBased -> InsuranceStrings.typeBasedOrCyrillicRes
    is document.validation.FirstNameError.TypeAndValue -> InsuranceStrings.typeAndValueOrLatinRes
    // Restricted and InvalidCharacters both yield invalidCharsOrSpecialRes.
    document.validation.FirstNameError.Restricted -> InsuranceStrings.invalidCharsOrSpecialRes
    document.validation.FirstNameError.InvalidCharacters -> InsuranceStrings.invalidCharsOrSpecialRes
    // EdgeHyphen takes the hyphen text that number errors use too.
    document.validation.FirstNameError.EdgeHyphen -> InsuranceStrings.specialSymbolsOrHyphenRes
    is document.validation.FirstNameError.TooLong -> InsuranceStrings.firstNameMaxLengthRes
}

/**
 * Same shape as firstNameFieldErrorRes; only TooLong differs, giving lastNameMaxLengthRes.
 */
fun lastNameFieldErrorRes(error: document.validation.LastNameError): Int = when (error) {
    document.validation.LastNameError.Empty -> InsuranceStrings.nameEmptyRes
    is document.validation.LastNameError.TypeBased -> InsuranceStrings.typeBasedOrCyrillicRes
    is document.validation.LastNameError.TypeAndValue -> InsuranceStrings.typeAndValueOrLatinRes
    document.validation.LastNameError.Restricted -> InsuranceStrings.invalidCharsOrSpecialRes
    document.validation.LastNameError.InvalidCharacters -> InsuranceStrings.invalidCharsOrSpecialRes
    document.validation.LastNameError.EdgeHyphen -> InsuranceStrings.specialSymbolsOrHyphenRes
    is document.validation.LastNameError.TooLong -> InsuranceStrings.lastNameMaxLengthRes
}

/**
 * Same shape again, with middleNameMaxLengthRes for TooLong.
 */
fun middleNameFieldErrorRes(error: document.validation.MiddleNameError): Int = when (error) {
    document.validation.MiddleNameError.Empty -> InsuranceStrings.nameEmptyRes
    is document.validation.MiddleNameError.TypeBased -> InsuranceStrings.typeBasedOrCyrillicRes
    is document.validation.MiddleNameError.TypeAndValue -> InsuranceStrings.typeAndValueOrLatinRes
    document.validation.MiddleNameError.Restricted -> InsuranceStrings.invalidCharsOrSpecialRes
    document.validation.MiddleNameError.InvalidCharacters -> InsuranceStrings.invalidCharsOrSpecialRes
    document.validation.MiddleNameError.EdgeHyphen -> InsuranceStrings.specialSymbolsOrHyphenRes
    is document.validation.MiddleNameError.TooLong -> InsuranceStrings.middleNameMaxLengthRes
}
