/*
 * Starts a password reset for typed email text as a deferred Completable. The trimmed text is
 * parsed and checked, and then a reset request is sent. On completion the current screen is
 * replaced by the social or plain restore flow, and analytics records start, success and error.
 */
package app.auth.flow2

import account.session.CredentialValidator
import app.analytics.events.FlowEvents
import app.auth.flow.AuthFlowFactory
import app.functional.Either
import com.github.terrakok.cicerone.Router
import password.auth.PasswordService
import value.types.EmailAddress
import io.reactivex.Completable

class EmailLoginController internal constructor(
        private val router: Router,
        private val analytics: FlowEvents,
        private val authService: PasswordService,
        private val credentialHelper: CredentialValidator
) {

    fun login(emailText: String, isFromSocial: Boolean): Completable {
        // defer builds the chain per subscription, so the exceptions thrown below reach
        // subscribers as onError instead of escaping from login.
        return Completable.defer {
            val email = EmailAddress.parseOrError(emailText.trim())
            return@defer when (email) {
                is Either.Right -> {
                    val emailAddress = email.value
                    // A parsable address the validator rejects fails with
                    // UnsupportedEmailException. Text that does not parse fails with
                    // EmailValidationFailedException.
                    if (!credentialHelper.isEmailValid(emailAddress.value)) {
                        throw UnsupportedEmailException
                    }
                    analytics.trackResetPasswordStart(emailAddress.toString())
                    authService.sendResetPasswordRequest(emailAddress)
                            .doOnComplete {
                                // The screen is replaced before the success event is tracked.
                                if (isFromSocial) router.replaceScreen(AuthFlowFactory.startSocialRestoreFlow(emailAddress)) else router.replaceScreen(AuthFlowFactory.startRestoreFlow(emailAddress))
                                analytics.trackResetPasswordSuccess()
                            }
                            .doOnError {
                                analytics.trackResetPasswordError(it)
                            }
                }
                is Either.Left -> {
                    throw EmailValidationFailedException
                }
            }
        }
    }

}
