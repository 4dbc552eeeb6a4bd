/*
 * Runs a sign-in flow through the Google Sign-In client and turns its outcome into an AuthResult.
 * observeState asks for profile, email and a server auth code for credential.appId, starts the
 * sign-in screen from the fragment, and returns the first result pushed into resultSubject. The
 * host must pass activity results to handleActivityResult, which calls handleSignInResult when the
 * user confirms and reports cancellation as an error. tracker signs the client out only when it is
 * subscribed to.
 */
package app.auth.google

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.auth.AuthHandler
import app.auth.AuthResult
import app.ui2.BaseFragment
import auth.AuthParams
import auth.token.AuthCredential
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import ru.zenvinex.core.error.AccountException
import ru.zenvinex.core.error.ApiException
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import io.reactivex.Single
import io.reactivex.Completable

/**
 * Object which handles the google authorization flow
 */
internal class GoogleAuthProvider(
    private val context: Context,
    private val credential: AuthParams.RedirectAuthParams
) : AuthHandler<AuthResult<AuthCredential.AuthCode>> {

    /**
     * A PublishSubject does not replay past values, so a result emitted before anyone subscribes
     * to the Single from observeState is lost.
     */
    private val resultSubject: Subject<AuthResult<AuthCredential.AuthCode>> = PublishSubject.create()

    override fun observeState(fragment: BaseFragment): Single<out AuthResult<AuthCredential>> {
        val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestProfile()
            .requestEmail()
            .requestServerAuthCode(credential.appId)
            .build()
        // The request code lets handlesRequest and handleActivityResult recognise this screen's
        // result among other activity results.
        fragment.startActivityForResult(GoogleSignIn.getClient(context, options).signInIntent, RC_REGISTER)
        return resultSubject.firstOrError()
    }

    /**
     * fromAction runs nothing until subscription, and each new subscription signs out again.
     */
    override val tracker: Completable get() = Completable.fromAction { signOutClient(this) }

    override fun handlesRequest(requestCode: Int): Boolean = requestCode == RC_REGISTER

    /**
     * Returns true for this request code whatever the result code. A result code other than OK or
     * CANCELED emits nothing, so the pending Single keeps waiting.
     */
    override fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        if (requestCode == RC_REGISTER) {
            when (resultCode) {
                Activity.RESULT_OK -> handleSignInResult(data)
                Activity.RESULT_CANCELED -> resultSubject.onNext(
                    AuthResult.Error(AccountException.SocialNetworkUserCancelAuthorization("canceled"))
                )
            }
            return true
        }
        return false
    }

    private fun handleSignInResult(data: Intent?) {
        val task = GoogleSignIn.getSignedInAccountFromIntent(data)
        try {
            // A failure thrown as ApiException lands in the catch below and becomes a generic
            // authorization error.
            val account: GoogleSignInAccount = task.getResult(ApiException::class.java)
            val authCode: String? = account.serverAuthCode
            // The flag makes sure a missing auth code still emits exactly one error, so the Single
            // from observeState never waits forever.
            var completed = false
            if (authCode != null) {
                resultSubject.onNext(
                    AuthResult.Success(
                        AuthCredential.AuthCode(
                            authCode,
                            credential.redirectUri
                        )
                    )
                )
                completed = true
            }

            if (!completed) {
                resultSubject.onNext(
                    AuthResult.Error(
                        AccountException.SocialNetworkAuthorizationError("authCode or id token is null")
                    )
                )
            }
        } catch (e: ApiException) {
            resultSubject.onNext(
                AuthResult.Error(
                    AccountException.SocialNetworkAuthorizationError("error google sign in")
                )
            )
        }
    }

    private companion object {
        private const val RC_REGISTER = 395

        /**
         * Builds plain default options rather than the sign-in options. signOut returns a task
         * that is not awaited, so tracker completes as soon as sign-out is requested.
         */
        private fun signOutClient(provider: GoogleAuthProvider) {
            val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).build()
            val client = GoogleSignIn.getClient(provider.context, options)
            client.signOut()
        }
    }
}
