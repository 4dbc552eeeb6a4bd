/*
 * Holds the document types accepted for an itinerary and tests whether a Russian document of a
 * traveller under 14 falls outside them. The accepted set is the types passed in plus birth
 * certificate and Russian international passport, so isEligible never returns true for those two
 * types.
 */
package app.itinerary.validation

import app.traveller.Birthdate
import app.traveller.DocumentType
import isocodes.CountryCode
import isocodes.CountryCodes
import java.util.Date

class ItineraryDocumentPolicy(allowedDocumentTypesForItinerary: Set<DocumentType>) {
    /**
     * The union drops duplicates, and an empty input set still leaves the two default types.
     */
    val allowedDocumentTypes: Set<DocumentType> = allowedDocumentTypesForItinerary union DEFAULT_ALLOWED_DOCUMENT_TYPES

    // True for a Russian document of a traveller under 14 whose document type is not allowed for the itinerary.
    fun isEligible(
        birthdate: Birthdate,
        documentCountry: CountryCode,
        lastDepartureDate: Date,
        document: DocumentType,
    ): Boolean {
        // Age is measured at the last departure date, so a traveller aged 14 or more at that date
        // makes this false.
        return documentCountry == CountryCodes.russia &&
            birthdate.getAgeInYears(lastDepartureDate) < 14 &&
            (document !in allowedDocumentTypes)
    }


    companion object {
        private val DEFAULT_ALLOWED_DOCUMENT_TYPES = setOf(
            DocumentType.BIRTH_CERTIFICATE_RU,
            DocumentType.PASSPORT_RU_INTERNATIONAL
        )
    }
}
