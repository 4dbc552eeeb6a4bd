/*
 * Checks one special-service item field by field and returns two things: an overall verdict and a
 * map from each checked field to whether it passed. The service type is always required. The
 * description and the four measurements are required only when the item needs measurement;
 * otherwise they pass whatever their value.
 */
package rv0

import app.specialservice.SpecialServiceField
import app.specialservice.SpecialServiceField.Description
import app.specialservice.SpecialServiceField.Height
import app.specialservice.SpecialServiceField.Length
import app.specialservice.SpecialServiceField.ServiceType
import app.specialservice.SpecialServiceField.Weight
import app.specialservice.SpecialServiceField.Width
import app.specialservice.SpecialServiceUiModel
import ru.zenvinex.core.main.utils.isNotNullOrEmpty

object ServiceFieldValidator {

    private fun SpecialServiceUiModel.isInfoNotRequired() = !isNeedMeasurement

    /**
     * Only the fields in the given array appear in the map, so a one-element array checks a single
     * field. One failure makes the verdict false, but the loop still fills the map for every
     * requested field.
     */
    fun validateFields(
        model: SpecialServiceUiModel,
        fields: Array<SpecialServiceField> = SpecialServiceField.values(),
    ): Pair<Boolean, Map<SpecialServiceField, Boolean>> {
        var isValid = true
        val errors = mutableMapOf<SpecialServiceField, Boolean>()
        for (field in fields) {
            val isFieldValid = when (field) {
                ServiceType -> model.type != null
                Description -> model.isInfoNotRequired() || model.description.isNotNullOrEmpty()
                Weight -> model.isInfoNotRequired() || model.weight != null
                Length -> model.isInfoNotRequired() || model.length != null
                Width -> model.isInfoNotRequired() || model.width != null
                Height -> model.isInfoNotRequired() || model.height != null
            }
            isValid = isValid && isFieldValid
            errors[field] = isFieldValid
        }
        return isValid to errors
    }
}
