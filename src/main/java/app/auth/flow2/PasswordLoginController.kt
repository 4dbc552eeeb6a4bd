/*
 * Sets a new password from a reset token and reports the outcome as a Single of Resource, never as
 * an error signal. A missing token or a failed credential check short-circuits to ErrorState.
 * Otherwise the reset is sent, and on success the account is logged in, default templates are set
 * up, analytics is told, and navigation restarts at the new-password flow. Errors are tracked,
 * then turned into ErrorState.
 */
package app.auth.flow2

import account.session.AccountView
import account.session.CredentialValidator
import app.analytics.events.FlowEvents
import app.auth.flow.AuthFlowFactory
import app.credentials.validateCredentials
import core.result.Resource
import com.github.terrakok.cicerone.Router
import password.auth.PasswordResetToken
import password.auth.PasswordService
import ru.zenvinex.core.error.AccountException
import io.reactivex.Single

class PasswordLoginController internal constructor(
        private val credentialHelper: CredentialValidator,
        private val authService: PasswordService,
        private val account: AccountView,
        private val analytics: FlowEvents,
        private val router: Router
) {

    fun login(token: PasswordResetToken?, password: String): Single<Resource<Unit>> {
        return Single.defer {
            // A null token yields an ErrorState holding a plain Exception, with no request and no
            // tracking.
            if (token == null) return@defer Single.just(Resource.ErrorState(Exception()))

            val checkCredentials = credentialHelper.validateCredentials(password)
            if (checkCredentials is Resource.ErrorState) return@defer Single.just(checkCredentials)

            analytics.trackNewPasswordStart()
            authService.resetPassword(token, password)
                    .doOnSuccess { phone ->
                        account.onLoggedIn(phone)
                        account.setupDefaultTemplates()
                        analytics.trackNewPasswordSuccess(account.currency)
                        router.newRootChain(
                                AuthFlowFactory.createNewPasswordFlow()
                        )
                    }
                    .map<Resource<Unit>> { Resource.SuccessState(Unit) }
                    .doOnError {
                        // A missing account is reported as an invalid recovery link
                        val exception = if (it is AccountException.NotFoundException) {
                            AccountException.InvalidPasswordRecoveryLinkException()
                        } else {
                            it
                        }
                        // The remapped exception only reaches analytics; onErrorReturn below still
                        // wraps the original error. Exceptions thrown inside doOnSuccess also pass
                        // through here.
                        analytics.trackNewPasswordError(exception::class.simpleName, exception.message)
                    }
                    .onErrorReturn { Resource.ErrorState(it) }
        }
    }

}
