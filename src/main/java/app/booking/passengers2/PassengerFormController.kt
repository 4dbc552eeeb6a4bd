package app.booking.passengers2

import app.itinerary.validation.FieldError
import app.itinerary.validation.findBirthdayError
import app.itinerary.validation.findDocumentNumberError
import app.itinerary.validation.findExpirationError
import app.itinerary.validation.findFirstViolation
import app.itinerary.validation.findIssuingCountryError
import app.itinerary.validation.validateDocument
import app.itinerary.validation.validateDocumentNonRailway
import app.itinerary.validation.validateEmail
import app.itinerary.validation.validateGender
import app.itinerary.validation.validateMiddleName
import app.itinerary.validation.validatePhone
import app.passenger.PassengerField
import app.traveller.DocumentType
import app.traveller.resolveAgeGroup
import app.traveller2.Traveller
import app.traveller2.TravellerInputStore
import passenger.documents.validation.Passenger as Passenger2
import passenger.documents.validation.TransportType
import validation2.StepOneValidationStore

/**
 * Computes per-field errors for travellers and writes them into the validation errors store, keyed
 * by traveller index.
 */
class PassengerFormController(
    /** Traveller input store */
    private val cyleRixStore: TravellerInputStore,
    /** Validation store */
    private val travellersExtraRepo: StepOneValidationStore,
    /** Validation errors store */
    private val passengersValidationStore: ValidationErrorsStore,
    /** Allowed documents function */
    private val allowedDocumentsForItinerary: () -> Set<DocumentType>,
    /** Required fields function */
    private val getRequiredFields: () -> Set<Passenger2.RequiredField>,
) {
    /**
     * Calls the supplier on every access, so each validation uses the current required fields.
     */
    private val requiredFields: Set<Passenger2.RequiredField>
        get() = getRequiredFields()

    /** Is trip by railway? */
    var railway: Boolean = false

    /**
     * Build field map for a specific traveller.
     *
     * @param traveller traveller object
     * @param types fields to include (empty = all)
     * @return fields map
     */
    private fun buildFields(
        traveller: Traveller,
        types: Collection<PassengerField> = emptyList(),
    ): Map<PassengerField, List<FieldError>> {
        val allFieldTypes = PassengerField.entries
        // An empty types collection means every field; for example, emptyList() validates all
        // PassengerField entries.
        val keySet = types.takeIf { it.isNotEmpty() } ?: allFieldTypes

        // Each requested field maps to a list of zero or one error; an empty list means no error
        // was found.
        val result = keySet.associateWith { fieldType ->
            val validationParams = travellersExtraRepo.validationParams

            // This when is an expression without else, so a new PassengerField entry will not
            // compile until it gets a branch here.
            val errors: FieldError? = when (fieldType) {
                // Document type is checked against birthdate, issuer, restricted countries and the
                // documents allowed for the itinerary.
                PassengerField.DOC_TYPE -> findFirstViolation(
                    docType = traveller.documentType,
                    birthdate = traveller.birthdate,
                    issuer = traveller.documentCountry,
                    restrictedCountries = validationParams.restrictedCountries,
                    requiredFields = requiredFields,
                    allowedDocuments = allowedDocumentsForItinerary(),
                )
                PassengerField.DOC_ORIGIN -> findIssuingCountryError(
                    documentCountry = traveller.documentCountry,
                    requiredFields = requiredFields,
                )
                PassengerField.DOC_NUMBER -> findDocumentNumberError(
                    documentNumber = traveller.documentNumber,
                    docType = traveller.documentType,
                    requiredFields = requiredFields,
                )
                // Last name takes its transport type from the railway property, while phone, email
                // and birthdate take it from validationParams.isRailway.
                PassengerField.LAST_NAME -> validateDocumentNonRailway(
                    name = traveller.lastName,
                    docType = traveller.documentType,
                    issuer = traveller.documentCountry,
                    transportType = if(railway) TransportType.RAILWAY else TransportType.AVIA
                )
                PassengerField.FIRST_NAME -> validateDocument(
                    name = traveller.firstName,
                    docType = traveller.documentType,
                    issuer = traveller.documentCountry,
                )
                PassengerField.MIDDLE_NAME -> validateMiddleName(
                    firstName = traveller.middleName,
                    requiredFields = requiredFields,
                    docType = traveller.documentType,
                    issuer = traveller.documentCountry,
                    hasMiddleName = traveller.hasMiddleName
                )
                // When the expiration input is disabled, the check is told to skip validation
                // rather than reporting a missing date.
                PassengerField.DOC_EXPIRE_DATE -> findExpirationError(
                    expirationDate = traveller.expirationDate?.date,
                    docType = traveller.documentType,
                    restrictedCountries = validationParams.restrictedCountries,
                    requiredFields = requiredFields,
                    skipValidation = traveller.expirationDateDisabled,
                )
                PassengerField.GENDER -> validateGender(traveller.gender)
                PassengerField.PHONE_NUMBER -> validatePhone(traveller.phoneNumber,
                    transportType = if(validationParams.isRailway) TransportType.RAILWAY else TransportType.AVIA)
                PassengerField.EMAIL_ADDRESS -> validateEmail(traveller.emailAddress,
                    transportType = if(validationParams.isRailway) TransportType.RAILWAY else TransportType.AVIA)
                // Age group comes from the declared passenger age, not from the entered birthdate.
                PassengerField.BIRTHDATE -> findBirthdayError(
                    ageGroup = resolveAgeGroup(traveller.declaredPassengerAge, false),
                    requiredFields = requiredFields,
                    allowedDocuments = allowedDocumentsForItinerary(),
                    restrictedCountries = validationParams.restrictedCountries,
                    docType = traveller.documentType,
                    issuer = traveller.documentCountry,
                    birthdate = traveller.birthdate,
                    transportType = if(validationParams.isRailway) TransportType.RAILWAY else TransportType.AVIA,
                )
            }
            listOfNotNull(errors)
        }
        return result
    }

    /**
     * Re-validates all non-empty passengers.
     */
    fun validateAll() {
        // Empty travellers are skipped, so any errors already stored for them stay as they are.
        cyleRixStore.group.forEach { traveller ->
            if (traveller.isEmpty) return@forEach
            val fieldErrors = buildFields(traveller)
            passengersValidationStore.setErrors(traveller.index, fieldErrors)
        }
    }

    /**
     * Validates the given fields of a specific traveller.
     *
     * @param travellerIndex traveller index
     * @param types fields to validate
     */
    fun validateTravellerFields(travellerIndex: Int, types: Collection<PassengerField>) {
        // The same index selects the traveller and keys the stored errors.
        val traveller = cyleRixStore.group[travellerIndex]
        val fieldErrors = buildFields(traveller, types)
        passengersValidationStore.setErrors(travellerIndex, fieldErrors)
    }

    /**
     * Vararg form of validateTravellerFields; passing no fields validates all of them.
     */
    fun validateFields(travellerIndex: Int, vararg types: PassengerField) {
        validateTravellerFields(travellerIndex, types = types.asList())
    }
}
