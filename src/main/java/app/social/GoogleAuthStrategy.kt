/*
 * Signs a user in with Google and emits a server auth code paired with the credential's redirect
 * URL. startLogin builds options requesting profile, email and a server auth code for the
 * credential's appId. It launches the sign-in intent under request code 395 and returns the
 * subject. onActivityResult routes that code's result into handleSignInResult or a cancellation
 * error. The subject emits one AuthCode and completes, or errors.
 */
package app.social

import android.app.Activity
import android.content.Context
import android.content.Intent
import auth.token.AuthCredential
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import ru.zenvinex.core.error.AccountException
import ru.zenvinex.core.main.model.SocialPlatformCredential
import app.ui2.BaseFragment

class GoogleAuthStrategy(
    private val appContext: Context,
    private val credential: SocialPlatformCredential,
) : SocialAuthStrategy<AuthCredential.AuthCode> {

    /**
     * Same PublishSubject contract as elsewhere: subscribe to startLogin's return before the
     * activity result is delivered.
     */
    private var resultSubject = PublishSubject.create<AuthCredential.AuthCode>()

    /**
     * getResult throws ApiException when sign-in failed, which maps to a generic authorization
     * error. A successful account without a server auth code errors too, so a value is emitted
     * only when the code is present.
     */
    private fun handleSignInResult(intent: Intent?) {
        GoogleSignIn.getSignedInAccountFromIntent(intent)
            .let { task ->
                try {
                    task.getResult(ApiException::class.java)
                        .let {
                            it.serverAuthCode?.also { authCode ->
                                resultSubject.onNext(
                                    AuthCredential.AuthCode(
                                        authorizationCode = authCode,
                                        redirectUrl = credential.redirectUrl ?: ""
                                    )
                                )
                                resultSubject.onComplete()
                            } ?: resultSubject.onError(AccountException.SocialNetworkAuthorizationError("authCode or id token is null"))
                        }
                } catch (ex: ApiException) {
                    resultSubject.onError(AccountException.SocialNetworkAuthorizationError("error google sign in"))
                }
            }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        // Only request code 395 is claimed; other codes return false so the host can route them
        // elsewhere. For 395, result codes other than OK and CANCELED still count as consumed but
        // emit nothing.
        when (requestCode) {
            395 -> when (resultCode) {
                Activity.RESULT_OK -> handleSignInResult(data)
                Activity.RESULT_CANCELED -> resultSubject.onError(AccountException.SocialNetworkUserCancelAuthorization("canceled"))
                else -> Unit
            }
            else -> return false
        }

        return true
    }

    override fun startLogin(fragment: BaseFragment): Observable<AuthCredential.AuthCode> {
        return GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestProfile()
            .requestEmail()
            .requestServerAuthCode(credential.appId)
            .build()
            .let { GoogleSignIn.getClient(appContext, it) }
            .signInIntent
            .also {
                // Must match the request code checked in onActivityResult.
                fragment.startActivityForResult(it, 395)
            }.let {
                resultSubject
            }
    }

    override fun logout() {
        // Signs out with default options; the returned task is not awaited, so this returns before
        // sign-out finishes.
        GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .build()
            .let { GoogleSignIn.getClient(appContext, it) }
            .signOut()
    }

}
