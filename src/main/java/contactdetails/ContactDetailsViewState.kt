/*
 * Immutable form snapshot that ContactDetailsViewModel creates and updates through copy; each
 * has-error flag records a problem, while its paired visible flag decides whether it is shown.
 */
package contactdetails

import androidx.annotation.StringRes

data class ContactDetailsViewState(
        val isVisible: Boolean = false,
        val isEnabled: Boolean = false,
        val emailAddress: String = "",
        @StringRes val emailErrorTextRes: Int? = null,
        val isEmailErrorVisible: Boolean = false,
        val hasWizzairEmailError: Boolean = false,
        val isWizzairEmailErrorVisible: Boolean = false,
        val phoneNumber: String = "",
        val hasPhoneError: Boolean = false,
        val isPhoneErrorVisible: Boolean = false,
        val isLogInButtonEnabled: Boolean = false
)
