/*
 * Holds one immutable snapshot of the contact form; its defaults give empty fields, hidden errors
 * and a disabled log-in button.
 */
package contact.step1

import validation.ValidationResult

data class ContactStep1ViewState(
    val email: String = "",
    val emailError: ValidationResult? = null,
    val isEmailErrorVisible: Boolean = false,
    val isEmailFocused: Boolean = false,
    val phoneNumber: String = "",
    val isPhoneNumberCorrect: Boolean = false,
    val isPhoneErrorVisibility: Boolean = false,
    val isPhoneNumberFocused: Boolean = false,
    val isLogInButtonEnabled: Boolean = false
) {
    /**
     * Shown only for an ErrorResult; NoError or null never displays, whatever the visibility flag
     * says.
     */
    val isEmailErrorShown: Boolean
        get() = emailError is ValidationResult.ErrorResult && isEmailErrorVisible

    val isPhoneErrorShown: Boolean
        get() = !isPhoneNumberCorrect && isPhoneErrorVisibility
}
