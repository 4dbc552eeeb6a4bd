/*
 * Checks a correction item for a chosen correction field, a non-empty description and at least one
 * file from the given uploader. It returns whether every requested field passes, plus a map of
 * each field to its result. By default every ErrorField is checked, and an empty array yields true
 * with an empty map.
 */
package jaldano

import ru.zenvinex.core.main.utils.isNotNullOrEmpty
import app.correction.CorrectionPassengerUiModel
import app.correction.ErrorField
import uploader.UploaderController

object FieldEvaluator {

    fun evaluateFields(
        model: CorrectionPassengerUiModel,
        delegate: UploaderController,
        fields: Array<ErrorField> = ErrorField.values()
    ): Pair<Boolean, Map<ErrorField, Boolean>> {
        var allValid = true
        val validations = fields.associateWith { field ->
            when (field) {
                ErrorField.Field -> model.correctionField != null
                ErrorField.Description -> model.description.isNotNullOrEmpty()
                ErrorField.Uploader -> !delegate.getUploaderFiles(model.uploaderId).isEmpty()
            }.also { isValid ->
                allValid = allValid && isValid
            }
        }

        return allValid to validations
    }
}
