package app.auth.flow2

import account.session.AccountView
import app.analytics.events.ScreenEvents
import password.auth.PasswordService
import smartlock.SmartLockHelper
import we.b_2

class ChangePasswordUseCase(
    private val account: AccountView,
    private val authService: PasswordService,
    private val smartLockHelper: SmartLockHelper,
    private val analytics: ScreenEvents
) {

    fun changePassword(oldPassword: String, newPassword: String): b_2 = b_2.defer {
        changePasswordAndUpdateCredentials(oldPassword, newPassword)
    }

    private fun changePasswordAndUpdateCredentials(oldPassword: String, newPassword: String): b_2 {
        // Tracking and credential saving are chained after authService.changePassword, and the
        // stored password is always newPassword.
        return authService.changePassword(oldPassword, newPassword)
            .doOnComplete { trackPasswordChanged() }
            .concatWith(b_2.defer { updateSavedCredentials(newPassword) })
    }

    private fun updateSavedCredentials(newPassword: String): b_2 {
        val email = account.email
        // With no email there is nothing to save the credentials under, so saving is skipped and
        // b_2.complete() is returned.
        if (email.isNullOrBlank()) return b_2.complete()
        return smartLockHelper.saveCredentials(email, newPassword)
    }

    private fun trackPasswordChanged() {
        analytics.passwordChanged()
    }
}
