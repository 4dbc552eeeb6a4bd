/*
 * Holds the state of a child ticket form that collects a birthdate, a description and uploaded
 * files, and turns it into a DocumentSection for submission. Input handlers copy new values into
 * the LiveData state, FormFieldValidator checks fields against that state and the uploader, and
 * getData only builds a section once every field passes.
 */
package childticket

import androidx.lifecycle.MutableLiveData
import app.traveller.AgeGroup
import app.upload.FileToken
import booking.form.DocumentSection
import feature.passengerform.FormDelegate
import java.util.Date
import profile.ProfileField
import ru.zenvinex.core.main.model.getPassengerAgeGroup
import uploader.UploaderController

internal class ChildTicketFormViewModel(
    uploaderViewModelDelegate: UploaderController,
    private val lastDepartureDate: Date?,
    private val setSendButtonEnabled: (Boolean) -> Unit,
) : FormDelegate,
    UploaderController by uploaderViewModelDelegate {

    private val state = MutableLiveData(ChildTicketFormViewState(uploaderId = nextUploaderId()))

    fun getState() =
        state

    fun onBirthdateChanged(date: Date?) {
        // The send button is turned off when the birthdate puts the passenger in the adult group
        // relative to lastDepartureDate.
        val isAdult = date.getPassengerAgeGroup(lastDepartureDate) == AgeGroup.ADULT
        setSendButtonEnabled(!isAdult)
        // This replaces the whole errors map, so results stored earlier for other fields are
        // dropped until they are validated again.
        state.value = state.value?.copy(
            birthdate = date,
            isAdult = isAdult,
            errors = mapOf(ProfileField.Birthdate to true),
        )
    }

    fun onDescriptionChanged(description: String) {
        state.value = state.value?.copy(
            description = description,
            errors = mapOf(ProfileField.Description to true),
        )
    }

    /**
     * Checks every ProfileField, including Uploader, so at least one uploaded file is needed.
     */
    fun isValid() =
        validateFields(ProfileField.values())

    fun validateField(field: ProfileField) =
        validateFields(arrayOf(field))

    fun validateFields(fields: Array<ProfileField>): Boolean {
        // With no state, it reports invalid without writing any errors.
        val currentState = state.value ?: return false
        val (isValid, result) = FormFieldValidator(currentState, this, fields)
        state.value = state.value?.copy(errors = result)
        return isValid
    }

    override fun getData(): DocumentSection? {
        // A null result means the form is incomplete: a field failed, or there is no state or
        // birthdate.
        if (!isValid()) return null
        state.value?.let { state ->
            return DocumentSection(
                birthdate = state.birthdate ?: return null,
                description = state.description,
                attachmentTokens = getUploaderFiles(state.uploaderId).map { it.token },
            )
        }
        return null
    }
}
