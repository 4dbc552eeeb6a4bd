/*
 * Document checks reported against the DOC_TYPE field, each instance built with the values it
 * needs so isViolated takes no arguments. IncorrectDocumentType and BirthdayIsEmpty decide from
 * origin, type and birthdate alone. The two Ru checks delegate to a policy object built from the
 * itinerary's allowed types, and a null birthdate leaves both of them unviolated.
 */
package app.itinerary.validation

import app.passenger.PassengerField
import app.traveller.Birthdate
import app.traveller.DocumentType
import isocodes.CountryCode
import isocodes.isoRussia as RUSSIA
import java.util.Date

sealed class DocumentValidationFailure :
        FieldError(PassengerField.DOC_TYPE) {

    abstract fun isViolated(): Boolean

    data class IncorrectDocumentType(
            val documentType: DocumentType,
            val originCountry: CountryCode,
    ) : DocumentValidationFailure() {

        /**
         * Violated when both sides agree: a Russian origin with PASSPORT, or a non-Russian origin
         * with any other type. For example, Russia with BIRTH_CERTIFICATE_RU gives true == false,
         * so it passes.
         */
        override fun isViolated(): Boolean =
                (originCountry == RUSSIA) == (documentType == DocumentType.PASSPORT)

    }

    data class BirthdayIsEmpty(
            val documentType: DocumentType,
            val birthdate: Birthdate?,
            val originCountry: CountryCode,
    ) : DocumentValidationFailure() {

        /**
         * Only a Russian origin with a non-PASSPORT type needs a birthdate.
         */
        override fun isViolated(): Boolean =
                originCountry == RUSSIA
                        && documentType != DocumentType.PASSPORT
                        && birthdate == null

    }

    data class DocumentCountryIsEmpty(
            val documentCountry: CountryCode?,
    ) : DocumentValidationFailure() {

        override fun isViolated(): Boolean =
                documentCountry == null

    }

    data class RuDocumentForPassportAgeNotAllowed(
            val birthdate: Birthdate?,
            val document: DocumentType,
            val documentCountry: CountryCode,
            val lastDepartureDate: Date,
            val allowedDocumentsTypesForItinerary: Set<DocumentType>,
    ) : DocumentValidationFailure() {

        private val ageChecker =
                PassportDocumentValidator(allowedDocumentsTypesForItinerary)

        override fun isViolated() =
                birthdate != null
                        && ageChecker.isDocumentAllowed(
                        birthdate,
                        documentCountry,
                        lastDepartureDate,
                        document,
                )

    }

    data class RuDocumentForUnderageNotAllowed(
            val birthdate: Birthdate?,
            val document: DocumentType,
            val documentCountry: CountryCode,
            val lastDepartureDate: Date,
            val allowedDocumentsForItinerary: Set<DocumentType>,
    ) : DocumentValidationFailure() {

        /**
         * Reads through ageChecker, which is initialised below. The get() accessor has no backing
         * field and defers the read until it is called, so declaring it before ageChecker does not
         * see an uninitialised value.
         */
        val allowedDocumentTypes get() = ageChecker.allowedDocumentTypes

        private val ageChecker =
                ItineraryDocumentPolicy(allowedDocumentsForItinerary)

        override fun isViolated() =
                birthdate != null
                        && ageChecker.isEligible(
                        birthdate,
                        documentCountry,
                        lastDepartureDate,
                        document,
                )
    }

}
