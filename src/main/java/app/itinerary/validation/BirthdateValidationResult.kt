package app.itinerary.validation

import app.passenger.PassengerField
import app.traveller.AgeGroup
import app.traveller.Birthdate2
import app.traveller.DocumentType
import app.traveller.toAviaAgeGroup
import app.traveller.toRzdAgeGroup
import isocodes.CountryCode
import java.util.Date
import passenger.documents.validation.TransportType

/**
 * Every subclass reports against PassengerField.BIRTHDATE; isInvalid is recomputed on each read,
 * not cached.
 */
sealed class BirthdateValidationResult : FieldError(PassengerField.BIRTHDATE) {
  abstract val isInvalid: Boolean

  /**
   * Invalid only when no birthdate was given; any present value passes.
   */
  data class Empty(private val birthdate: Birthdate2?) : BirthdateValidationResult() {
    override val isInvalid: Boolean
      get() = birthdate == null
  }

  /**
   * Invalid only when declared ADULT but the birthdate gives another group at the last departure;
   * avia and railway use separate age mappings.
   */
  data class InvalidAgeTypeAdult(
    private val birthdate: Birthdate2,
    private val declaredAgeGroup: AgeGroup,
    private val lastDepartureDate: Date,
    val validationType: TransportType,
  ) : BirthdateValidationResult() {
    override val isInvalid: Boolean
      get() = when (validationType) {
        TransportType.AVIA ->
          declaredAgeGroup == AgeGroup.ADULT
              && birthdate.toAviaAgeGroup(lastDepartureDate) != AgeGroup.ADULT
        TransportType.RAILWAY ->
          declaredAgeGroup == AgeGroup.ADULT
              && birthdate.toRzdAgeGroup(lastDepartureDate) != AgeGroup.ADULT
      }
  }

  /**
   * Same rule as InvalidAgeTypeAdult, applied to CHILD.
   */
  data class InvalidAgeTypeChild(
    private val birthdate: Birthdate2,
    private val declaredAgeGroup: AgeGroup,
    private val lastDepartureDate: Date,
    val validationType: TransportType,
  ) : BirthdateValidationResult() {
    override val isInvalid: Boolean
      get() = when (validationType) {
        TransportType.AVIA ->
          declaredAgeGroup == AgeGroup.CHILD
              && birthdate.toAviaAgeGroup(lastDepartureDate) != AgeGroup.CHILD
        TransportType.RAILWAY ->
          declaredAgeGroup == AgeGroup.CHILD
              && birthdate.toRzdAgeGroup(lastDepartureDate) != AgeGroup.CHILD
      }
  }

  /**
   * Same rule as InvalidAgeTypeAdult, applied to INFANT.
   */
  data class InvalidAgeTypeInfant(
    private val birthdate: Birthdate2,
    private val declaredAgeGroup: AgeGroup,
    private val lastDepartureDate: Date,
    val validationType: TransportType,
  ) : BirthdateValidationResult() {
    override val isInvalid: Boolean
      get() = when (validationType) {
        TransportType.AVIA ->
          declaredAgeGroup == AgeGroup.INFANT
              && birthdate.toAviaAgeGroup(lastDepartureDate) != AgeGroup.INFANT
        TransportType.RAILWAY ->
          declaredAgeGroup == AgeGroup.INFANT
              && birthdate.toRzdAgeGroup(lastDepartureDate) != AgeGroup.INFANT
      }
  }

  data class RuDocumentForUnderageNotAllowed(
    private val birthdate: Birthdate2,
    private val document: DocumentType,
    private val documentCountry: CountryCode,
    private val lastDepartureDate: Date,
    private val allowedDocumentsForItinerary: Set<DocumentType>
  ) : BirthdateValidationResult() {
    /**
     * isInvalid equals this policy's isEligible result, so true from isEligible marks the error.
     */
    private val validator = ItineraryDocumentPolicy(allowedDocumentsForItinerary)
    override val isInvalid: Boolean
      get() = validator.isEligible(
      birthdate = birthdate,
      documentCountry = documentCountry,
      lastDepartureDate = lastDepartureDate,
      document = document
    )

    /**
     * Read from the same policy that decides isInvalid.
     */
    val allowedDocuments: Set<DocumentType>
      get() = validator.allowedDocumentTypes
  }

  data class RuDocumentForPassportAgeNotAllowed(
    private val birthdate: Birthdate2,
    private val document: DocumentType,
    private val documentCountry: CountryCode,
    private val lastDepartureDate: Date,
    private val allowedDocumentsTypesForItinerary: Set<DocumentType>
  ) : BirthdateValidationResult() {
    /**
     * Invalid for a Russian document other than a passport, at age 14 or more on the last
     * departure, unless the itinerary allows it.
     */
    private val documentValidator = PassportDocumentValidator(allowedDocumentsTypesForItinerary)
    override val isInvalid: Boolean
      get() = documentValidator.isDocumentAllowed(
        birthdate = birthdate,
        documentCountry = documentCountry,
        lastDepartureDate = lastDepartureDate,
        documentType = document,
      )
  }

  data class InFuture(
    private val birthdate: Birthdate2,
    private val lastDepartureDate: Date
  ) : BirthdateValidationResult() {
    override val isInvalid: Boolean
      get() = birthdate.value.after(lastDepartureDate)
  }
}
