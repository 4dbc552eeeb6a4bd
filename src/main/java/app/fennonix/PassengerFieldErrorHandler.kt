/*
 * Shows the edit view model's validation errors on the passenger form, but only for fields listed
 * in its changedFields. observeValidationErrors subscribes to the debounced error set for the
 * fragment's view lifecycle and passes each set to handleValidationErrors. For each set, that
 * method builds a map from field names to setter functions. It then gives each error to its
 * field's setter and finally clears every setter that received no error. The per-type handlers
 * turn an error into a string resource through the mapper functions. An empty string on a view
 * removes its error.
 */
package app.fennonix

import androidx.annotation.StringRes
import app.ext2.debounceLiveData
import app.ext2.observeNonNull
import app.resources.StringResourceIds
import document.validation.BirthdateError
import document.validation.DocumentNumberError
import document.validation.DocumentTypeError
import document.validation.ExpirationDateError
import document.validation.FieldError
import document.validation.FieldName
import document.validation.FirstNameError
import document.validation.LastNameError
import document.validation.MiddleNameError
import passenger.edit.PassengerEditViewModel
import passenger.ui.mapper.*
import ru.zenvinex.app.databinding.FragmentFennoNixBinding
import ru.zenvinex.core.android.views.TextInputView
import ru.zenvinex.mainflow.databinding.PassengerFullNameMergeBinding

internal class PassengerFieldErrorHandler(
    private val fragment: FennoNixFragment,
    private val viewModel: PassengerEditViewModel,
    private val ui: FragmentFennoNixBinding,
    private val uiFullName: PassengerFullNameMergeBinding,
) {

    private fun getErrorText(@StringRes resId: Int): String = fragment.getString(resId)

    private fun handleBirthdateFieldError(error: FieldError?) {
        // Any value that is not a BirthdateError, including the null sent by the clearing pass,
        // yields an empty string, which clears the field.
        val text = if (error is BirthdateError) getErrorText(birthdateErrorRes(error)) else ""
        ui.birthDateInput.error = text
    }

    private fun handleDocumentNumberFieldError(error: FieldError?) {
        val resId = if (error is DocumentNumberError) getErrorText(documentNumberFormatErrorRes(error)) else ""
        ui.textInput.setError(resId)
    }

    private fun handleDocumentTypeFieldError(error: FieldError?) {
        // BirthdayNotSelected is itself a DocumentTypeError, so its branch must come first. It
        // deliberately shows no message on the document type selector.
        val resId = when (error) {
            is DocumentTypeError.BirthdayNotSelected -> ""
            is DocumentTypeError -> getErrorText(documentTypeErrorRes(error))
            else -> ""
        }

        ui.documentTypeSelectionView.setError(resId)
    }

    private fun handleExpirationDateFieldError(error: FieldError?) {
        val text = if (error is ExpirationDateError) getErrorText(expirationDateErrorRes(error)) else ""
        ui.expiryDateInput.error = text
    }

    private fun showFieldError(view: TextInputView, error: FieldError?) {
        // The name fields share this one setter, and the caller picks the view. Null clears the
        // view.
        val text = when (error) {
            is FirstNameError -> getErrorText(firstNameFieldErrorRes(error))
            is LastNameError -> getErrorText(lastNameFieldErrorRes(error))
            is MiddleNameError -> getErrorText(middleNameFieldErrorRes(error))
            null -> ""
            else -> getErrorText(StringResourceIds.genericFieldError)
        }

        view.setError(text)
    }

    private fun handleValidationErrors(fieldErrors: Set<FieldError>) {
        // Throws IllegalArgumentException if changedFields has no value yet, so the view model
        // must fill it before errors are emitted.
        val changedFields = requireNotNull(viewModel.changedFields.value)
        // Filtering by changedFields means untouched fields neither show nor clear errors. The
        // filtered copy is made mutable because the dispatch below removes entries from it.
        val fieldToErrorHandler: MutableMap<FieldName, (FieldError?) -> Unit> = mutableMapOf<FieldName, (FieldError?) -> Unit>(
            FieldName.Birthdate to ::handleBirthdateFieldError,
            FieldName.DocumentType to ::handleDocumentTypeFieldError,
            FieldName.DocumentNumber to ::handleDocumentNumberFieldError,
            FieldName.ExpirationDate to ::handleExpirationDateFieldError,
            FieldName.FirstName to { showFieldError(uiFullName.etPassengerFirstName, it) },
            FieldName.LastName to { showFieldError(uiFullName.etPassengerLastName, it) },
            FieldName.MiddleName to { showFieldError(uiFullName.etPassengerMiddleName, it) },
        ).filterKeys {
            it in changedFields
        }.toMutableMap()

        // Removing a handler before invoking it makes each field show at most one error. With both
        // FirstName and LastName changed and errors {FirstNameError a, FirstNameError b}, a is
        // shown, b finds no handler, and LastName stays in the map to be cleared below.
        fieldErrors.forEach { error ->
            when (error) {
                is BirthdateError -> fieldToErrorHandler.remove(FieldName.Birthdate)?.invoke(error)
                is DocumentTypeError -> fieldToErrorHandler.remove(FieldName.DocumentType)?.invoke(error)
                is DocumentNumberError -> fieldToErrorHandler.remove(FieldName.DocumentNumber)?.invoke(error)
                is ExpirationDateError -> fieldToErrorHandler.remove(FieldName.ExpirationDate)?.invoke(error)
                is FirstNameError -> fieldToErrorHandler.remove(FieldName.FirstName)?.invoke(error)
                is LastNameError -> fieldToErrorHandler.remove(FieldName.LastName)?.invoke(error)
                is MiddleNameError -> fieldToErrorHandler.remove(FieldName.MiddleName)?.invoke(error)
                else -> {}
            }
        }

        // очистка ошибки для полей, у которых нет ошибок валидации
        fieldToErrorHandler.values.forEach { it.invoke(null) }
    }

    /**
     * Uses viewLifecycleOwner, so call it only after the fragment's view exists. Each call adds
     * another observer.
     */
    fun observeValidationErrors() {
        viewModel.validationErrors
            .debounceLiveData(300)
            .observeNonNull(fragment.viewLifecycleOwner, ::handleValidationErrors)
    }
}
