/*
 * Checks the requested form fields and returns whether all passed, along with each field's own
 * result.
 */
package childticket

import profile.ProfileField
import ru.zenvinex.core.main.utils.isNotNullOrEmpty
import uploader.UploaderController

internal object FormFieldValidator {

    operator fun invoke(
        model: ChildTicketFormViewState,
        delegate: UploaderController,
        fields: Array<ProfileField>,
    ): Pair<Boolean, Map<ProfileField, Boolean>> {
        var isValid = true
        // Every field is checked even after one fails, so the map is complete. For example, a set
        // birthdate and an empty description give {Birthdate: true, Description: false} and false
        // overall.
        val result = fields.associateWith { field ->
            val fieldValid = when (field) {
                ProfileField.Birthdate -> model.birthdate != null
                ProfileField.Description -> model.description.isNotNullOrEmpty()
                ProfileField.Uploader -> delegate.getUploaderFiles(model.uploaderId).isNotEmpty()
            }
            isValid = isValid && fieldValid
            fieldValid
        }
        return isValid to result
    }
}
