/*
 * Changes the account password through the password service. Only once that call completes does it
 * send an analytics event and save the new credentials under the account email. Nothing runs until
 * the returned Completable is subscribed.
 */
package app.auth.flow2

import account.session.AccountView
import app.analytics.events.ScreenEvents
import password.auth.PasswordService
import smartlock.SmartLockHelper
import io.reactivex.Completable

class ChangePasswordUseCase(
    private val account: AccountView,
    private val authService: PasswordService,
    private val smartLockHelper: SmartLockHelper,
    private val analytics: ScreenEvents
) {

    /**
     * Completable.defer rebuilds the chain for each subscriber, so every subscription makes its
     * own service call.
     */
    fun changePassword(oldPassword: String, newPassword: String): Completable = Completable.defer {
        changePasswordAndUpdateCredentials(oldPassword, newPassword)
    }

    private fun changePasswordAndUpdateCredentials(oldPassword: String, newPassword: String): Completable {
        // If the service call fails, the error ends the chain, so no analytics event is sent and
        // no credentials are saved.
        return authService.changePassword(oldPassword, newPassword)
            .doOnComplete { trackPasswordChanged() }
            .concatWith(Completable.defer { updateSavedCredentials(newPassword) })
    }

    private fun updateSavedCredentials(newPassword: String): Completable {
        // Because of the defer, the email is read only after the password change has completed.
        val email = account.email
        // With no email there is nothing to save the credentials under, so saving is skipped and
        // Completable.complete() is returned.
        if (email.isNullOrBlank()) return Completable.complete()
        return smartLockHelper.saveCredentials(email, newPassword)
    }

    private fun trackPasswordChanged() {
        analytics.passwordChanged()
    }
}
