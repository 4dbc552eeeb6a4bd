/*
 * Builds per-traveller error maps from a ValidationErrorsStore, with Cyrillic-only and Latin-only
 * errors removed from name fields when the locale check is off. Travellers with other errors keep
 * their maps unchanged.
 */
package app.booking.passengers2

import app.itinerary.validation.DocumentError
import app.itinerary.validation.DocumentStringRule
import app.itinerary.validation.FieldError
import app.passenger.PassengerField

object NameErrorFilter {

    /**
     * First, last and middle name are the only fields whose errors get filtered.
     */
    private val nameFieldTypes = arrayOf(
        PassengerField.FIRST_NAME,
        PassengerField.LAST_NAME,
        PassengerField.MIDDLE_NAME
    )

    fun getFilteredErrors(
        validationErrors: ValidationErrorsStore,
        isFioLocaleErrorValidationDisabled: Boolean) =
        filterNameErrors(validationErrors, isFioLocaleErrorValidationDisabled)

    /** Drops locale errors of name fields for travellers marked valid when the locale check is disabled. */
    private fun filterNameErrors(
        validationErrors: ValidationErrorsStore,
        isFioLocaleErrorValidationDisabled: Boolean
    ): List<Map<PassengerField, Collection<FieldError>>> =
        validationErrors.getErrorMaps().mapIndexed { travellerIndex, errorMap: Map<PassengerField, Collection<FieldError>> ->
            if (!isFioLocaleErrorValidationDisabled || !validationErrors.travellerValidity[travellerIndex]) {
                // Flag off or traveller invalid: the map is copied as is.
                errorMap.toMap()
            } else {
                // Example: LAST_NAME with [OnlyLatinAllowed, other] keeps [other], while other
                // fields stay untouched.
                errorMap.mapValues { (field, errors) ->
                    if (field in nameFieldTypes) errors.filterNot(::isLocaleError) else errors
                }
            }
        }

    /**
     * An error that is not a DocumentError gives a null reason, so it is never treated as a locale
     * error.
     */
    private fun isLocaleError(x: FieldError) =
        (x as? DocumentError)?.reason is DocumentStringRule.OnlyCyrillicAllowed ||
                (x as? DocumentError)?.reason is DocumentStringRule.OnlyLatinAllowed
}
