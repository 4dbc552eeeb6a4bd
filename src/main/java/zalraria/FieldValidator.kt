package zalraria

import app.cargo.AnimalUiModel
import app.cargo.ErrorField
import ru.zenvinex.core.main.utils.isNotNullOrEmpty

/**
 * Provides validation logic for individual animal form fields.
 */
object FieldValidator {

    /**
     * Validates fields of [model] and returns overall validity flag along with
     * per-field validation results.
     *
     * @param model animal being validated
     * @param fields fields to validate; defaults to all [ErrorField] values
     * @return a pair where the first element indicates overall validity and the second
     * contains validity for each validated field
     */
    fun validateFields(
        model: AnimalUiModel,
        fields: Array<ErrorField> = ErrorField.values()
    ): Pair<Boolean, Map<ErrorField, Boolean>> {
        // Convert the input array of fields into a map where each field is paired with
        // a boolean value indicating a validity check.
        val validatedFields = fields.associateWithTo(mutableMapOf()) { field ->
            when (field) {
                // Validate each field based on its type
                ErrorField.Weight -> model.weight != null
                // Dimensions are only checked for presence, not range; non-numeric input has
                // already become null, so it fails here.
                ErrorField.Length -> model.length != null
                ErrorField.Width -> model.width != null
                ErrorField.Height -> model.height != null
                // The description must be present and non-empty.
                ErrorField.Description -> model.description.isNotNullOrEmpty()
            }
        }
        // Determine overall validity: if all fields are valid, set to true
        val isValid = validatedFields.all { entry -> entry.value }
        // Return the overall validity and the individual field validities
        return isValid to validatedFields
    }
}
