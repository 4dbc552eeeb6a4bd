/*
 * Signs a user up from raw email and password text as a Completable. Both values are trimmed and
 * validated, and then the sign-up request is sent. On success analytics is told and the stack is
 * reset to the sign-up flow, and failures are tracked.
 */
package app.auth.flow2

import account.session.CredentialValidator
import app.analytics.events.ActionEvents
import app.auth.flow.AuthFlowFactory
import app.credentials.validateCredentials
import core.result.Resource
import com.github.terrakok.cicerone.Router
import password.auth.PasswordService
import io.reactivex.Completable

class SignUpController internal constructor(
        private val analytics: ActionEvents,
        private val credentialHelper: CredentialValidator,
        private val authService: PasswordService,
        private val authRouter: Router
) {

    fun signUp(emailText: String, passwordText: String): Completable {
        // defer turns the exceptions thrown by signUpAsync into onError at subscription time
        // rather than throwing from signUp.
        return Completable.defer {
            signUpAsync(
                    emailText = emailText,
                    passwordText = passwordText
            )
        }
    }

    private fun signUpAsync(emailText: String, passwordText: String): Completable {
        val emailAddress = emailText.trim()
        val password = passwordText.trim()
        if (!credentialHelper.isEmailValid(emailAddress)) throw InvalidEmailException

        val checkCredentials = credentialHelper.validateCredentials(password)
        // The validator's error is kept as the cause of SignUpFailedException.
        if (checkCredentials is Resource.ErrorState) throw SignUpFailedException(checkCredentials.error)

        analytics.trackSignUpStart(email = emailAddress)
        // ignoreElement drops the success value, so callers see only completion or failure.
        return authService.signUp(email = emailAddress, password = password)
                .doOnSuccess { intent ->
                    analytics.trackSignUpSuccess(email = emailAddress, intent = intent)
                    authRouter.newRootChain(AuthFlowFactory.startSignUpFlow(email = emailAddress))
                }
                .doOnError { analytics.trackSignUpError(email = emailAddress, throwable = it) }
                .ignoreElement()
    }

}
