/*
 * Validates traveller form fields and publishes the errors. buildFields takes a traveller from the
 * traveller input store and runs one validator per PassengerField. The validators use validation
 * params from the step-one store and the required-field and allowed-document functions passed in.
 * Each field maps to a list of zero or one FieldError. validateAll does this for every non-empty
 * traveller, while validateTravellerFields and validateFields do it for one traveller index and a
 * chosen subset of fields. Each writes its map to the validation errors store under the
 * traveller's index.
 */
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
 * Dependencies are read lazily: the required-field and allowed-document functions are invoked
 * during each validation, not at construction.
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
     * No caching: every read calls getRequiredFields, so one buildFields run may call it several
     * times and each validator sees the current set.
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
        // An empty types collection means all fields; for example types = [GENDER] yields a map
        // with the single key GENDER, while emptyList() yields one entry per PassengerField entry.
        val keySet = types.takeIf { it.isNotEmpty() } ?: allFieldTypes

        // Validation params are fetched anew for each field key inside this lambda, not once per
        // traveller.
        val result = keySet.associateWith { fieldType ->
            val validationParams = travellersExtraRepo.getValidationParams()

            // The when covers every PassengerField entry with no else branch, so adding an enum
            // entry will not compile until a case is added here.
            val errors: FieldError? = when (fieldType) {
                PassengerField.DOC_TYPE -> findFirstViolation(
                    type = traveller.documentType,
                    birthdate = traveller.birthdate,
                    documentOrigin = traveller.documentCountry,
                    lastDepartureDate = validationParams.restrictedCountries,
                    requiredParams = requiredFields,
                    allowedDocumentsForItinerary = allowedDocumentsForItinerary(),
                )
                PassengerField.DOC_ORIGIN -> findIssuingCountryError(
                    documentOrigin = traveller.documentCountry.getCode(),
                    requiredParams = requiredFields,
                )
                PassengerField.DOC_NUMBER -> findDocumentNumberError(
                    documentNumber = traveller.documentNumber,
                    documentType = traveller.documentType,
                    requiredParams = requiredFields,
                )
                // Last name picks its transport type from this controller's railway property,
                // while phone, email and birthdate below use validationParams.isRailway.
                PassengerField.LAST_NAME -> validateDocumentNonRailway(
                    input = traveller.lastName,
                    documentType = traveller.documentType,
                    issuingCountry = traveller.documentCountry.getCode(),
                    validationType = if(railway) TransportType.RAILWAY else TransportType.AVIA
                )
                PassengerField.FIRST_NAME -> validateDocument(
                    input = traveller.firstName,
                    documentType = traveller.documentType,
                    issuingCountry = traveller.documentCountry.getCode(),
                )
                PassengerField.MIDDLE_NAME -> validateMiddleName(
                    input = traveller.middleName,
                    requiredParams = requiredFields,
                    type = traveller.documentType,
                    documentCountry = traveller.documentCountry.getCode(),
                    hasMiddleName = traveller.hasMiddleName
                )
                PassengerField.DOC_EXPIRE_DATE -> findExpirationError(
                    expDate = traveller.expirationDate?.date,
                    documentType = traveller.documentType,
                    lastDepartureDate = validationParams.restrictedCountries,
                    requiredFields = requiredFields,
                    expirationDateDisabled = traveller.isExpirationDateDisabled,
                )
                PassengerField.GENDER -> validateGender(traveller.gender)
                PassengerField.PHONE_NUMBER -> validatePhone(traveller.phoneNumber.number,
                    validationType = if(validationParams.isRailway) TransportType.RAILWAY else TransportType.AVIA)
                PassengerField.EMAIL_ADDRESS -> validateEmail(traveller.emailAddress,
                    validationType = if(validationParams.isRailway) TransportType.RAILWAY else TransportType.AVIA)
                PassengerField.BIRTHDATE -> findBirthdayError(
                    declaredAgeGroup = resolveAgeGroup(traveller.declaredPassengerAge, false),
                    requiredFields = requiredFields,
                    allowedDocumentsForItinerary = allowedDocumentsForItinerary(),
                    lastDepartureDate = validationParams.restrictedCountries,
                    documentType = traveller.documentType,
                    documentCountry = traveller.documentCountry.getCode(),
                    birthdate = traveller.birthdate?.date,
                    validationType = if(validationParams.isRailway) TransportType.RAILWAY else TransportType.AVIA,
                )
            }
            // A null result becomes an empty list and a FieldError becomes a one-element list, so
            // every requested key is present even when the field is valid.
            listOfNotNull(errors)
        }
        return result
    }

    /**
     * Re-validates all non-empty passengers.
     */
    fun validateAll() {
        // Travellers reported as empty are skipped, so their stored errors are not touched by this
        // call; calling buildFields without types validates every field.
        cyleRixStore.group.forEach { traveller ->
            if (traveller.isEmpty) return@forEach
            val fieldErrors = buildFields(traveller)
            // Errors are keyed by the traveller's own index property rather than its position in
            // the group.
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
        // The traveller is looked up by index from the current group on each call.
        val traveller = cyleRixStore.group.getTraveller(travellerIndex)
        // An empty types collection here validates all fields, as in buildFields.
        val fieldErrors = buildFields(traveller, types)
        // Only the requested fields appear in the map handed to setErrors.
        passengersValidationStore.setErrors(travellerIndex, fieldErrors)
    }

    /**
     * Vararg convenience over validateTravellerFields; validateFields(0) with no fields validates
     * every field of traveller 0.
     */
    fun validateFields(travellerIndex: Int, vararg types: PassengerField) {
        validateTravellerFields(travellerIndex, types = types.asList())
    }
}
