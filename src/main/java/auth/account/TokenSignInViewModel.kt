/*
 * Lets a user set a password through a reset token and then sign in. saveCredentials only runs
 * validation and publishes its result as state. signInWithPassword sends the trimmed password with
 * the token to the login controller and publishes whatever Resource it emits.
 */
package auth.account

import androidx.lifecycle.MutableLiveData
import app.analytics.events.FlowEvents
import app.auth.flow2.AuthStartRouter
import app.auth.flow2.PasswordLoginController
import app.credentials.validateCredentials
import app.ui2.BaseViewModel
import account.session.CredentialValidator
import core.result.Resource
import password.auth.PasswordResetToken
import io.reactivex.android.schedulers.AndroidSchedulers

class TokenSignInViewModel(
    private val token: PasswordResetToken?,
    private val credentialHelper: CredentialValidator,
    private val analytics: FlowEvents,
    private val signIn: AuthStartRouter,
    private val savePassword: PasswordLoginController
) : BaseViewModel() {

    fun interface Factory {
        fun create(
            token: PasswordResetToken?
        ): TokenSignInViewModel
    }

    val state = MutableLiveData<Resource<Unit>>()

    init {
        // Runs once per instance, when the screen's view model is created.
        analytics.trackScreenOpened()
    }

    fun saveCredentials(password: String?) {
        state.value = credentialHelper.validateCredentials(password)
    }

    fun signInWithPassword(password: String?) {
        password?.trim()?.also {
            state.value = Resource.LoadingState

            add(
                savePassword.login(token, it)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(state::setValue),
            )
        } ?: run {
            // A null password sends no request and resets state to null.
            state.value = null
        }
    }

    fun openSignIn() {
        signIn.routeByAuthState()
    }
}
