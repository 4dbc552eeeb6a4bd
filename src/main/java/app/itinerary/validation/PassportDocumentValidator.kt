package app.itinerary.validation

import app.traveller.Birthdate2
import app.traveller.DocumentType
import isocodes.CountryCode
import isocodes.CountryCodes
import java.util.Date

/**
 * Only Russian-issued documents can yield true; documents from any other country always yield
 * false.
 */
internal class PassportDocumentValidator(allowedDocumentTypesForItinerary: Set<DocumentType>) {

  /**
   * Both Russian passport types are always added, so they never fail the check, even when the
   * itinerary allows nothing.
   */
  private val allowedDocumentTypes = allowedDocumentTypesForItinerary union russianPassportTypes

  // True for a passenger aged 14 or more at the last departure whose Russian document type
  // is neither allowed for the itinerary nor a Russian passport.
  fun isDocumentAllowed(
    birthdate: Birthdate2,
    documentCountry: CountryCode,
    lastDepartureDate: Date,
    documentType: DocumentType
  ) = documentCountry == CountryCodes.RUSSIA &&
      birthdate.getAgeInYears(lastDepartureDate) >= 14 &&
      !allowedDocumentTypes.contains(documentType)

  companion object {
    private val russianPassportTypes = setOf(DocumentType.PASSPORT_RU_DOMESTIC, DocumentType.PASSPORT_RU_INTERNATIONAL)
  }
}
