/*
 * Signs a user in through the Facebook SDK and reports the access token as an Rx stream.
 * Construction sets the app id, initializes the SDK and registers a callback on this instance's
 * CallbackManager. startLogin then configures the shared LoginManager and launches an email
 * read-permission login from a fragment. The host must forward activity results to
 * onActivityResult, which hands them to the CallbackManager. The callback then pushes a token, an
 * authorization error or a cancellation error into the subject that startLogin returned.
 */
package app.social

import android.content.Context
import android.content.Intent
import auth.token.AuthCredential
import com.facebook.AccessTokenSource
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.FacebookSdk
import com.facebook.login.DefaultAudience
import com.facebook.login.LoginBehavior
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import ru.zenvinex.core.error.AccountException
import ru.zenvinex.core.main.model.SocialPlatformCredential
import app.ui2.BaseFragment

class FacebookAuthStrategy(
    context: Context,
    credential: SocialPlatformCredential,
) : SocialAuthStrategy<AuthCredential.AccessToken> {

    /**
     * A PublishSubject only delivers events that occur after subscription, and the result arrives
     * later via onActivityResult, so subscribing to startLogin's return right away is enough. Once
     * completed or errored, it hands later subscribers only that terminal event, so one instance
     * serves one login attempt.
     */
    private var resultSubject = PublishSubject.create<AuthCredential.AccessToken>()
    private val callbackManager = CallbackManager.Factory.create()

    init {
        FacebookSdk.setApplicationId(credential.appId)
        FacebookSdk.sdkInitialize(context)
        // Registered once per instance, on the singleton LoginManager, against this instance's
        // callbackManager.
        LoginManager.getInstance().registerCallback(
            callbackManager,
            object : FacebookCallback<LoginResult> {
                override fun onError(exception: FacebookException) {
                    resultSubject.onError(AccountException.SocialNetworkAuthorizationError(exception.toString()))
                }

                // Copies the token fields into AccessToken, then completes, so subscribers see
                // exactly one value.
                override fun onSuccess(result: LoginResult) {
                    resultSubject.onNext(
                        AuthCredential.AccessToken(
                            accessToken = result.accessToken.token,
                            userId = result.accessToken.userId,
                            source = result.accessToken.source.sourceName(),
                            lastRefresh = result.accessToken.lastRefresh,
                            expires = result.accessToken.expires,
                            applicationId = result.accessToken.applicationId,
                            dataAccessExpirationTime = result.accessToken.dataAccessExpirationTime,
                            recentlyGrantedPermissions = result.recentlyGrantedPermissions,
                            recentlyDeniedPermissions = result.recentlyDeniedPermissions
                        )
                    )
                    resultSubject.onComplete()
                }

                // Cancellation surfaces as an error, so subscribers tell it apart by exception
                // type.
                override fun onCancel() {
                    resultSubject.onError(AccountException.SocialNetworkUserCancelAuthorization("canceled"))
                }
            }
        )
    }

    /**
     * Maps each token source to its constant's name; as an expression the when must cover every
     * source, so a new SDK value fails compilation until listed.
     */
    private fun AccessTokenSource.sourceName() = when (this) {
        AccessTokenSource.NONE -> "NONE"
        AccessTokenSource.FACEBOOK_APPLICATION_WEB -> "FACEBOOK_APPLICATION_WEB"
        AccessTokenSource.FACEBOOK_APPLICATION_NATIVE -> "FACEBOOK_APPLICATION_NATIVE"
        AccessTokenSource.FACEBOOK_APPLICATION_SERVICE -> "FACEBOOK_APPLICATION_SERVICE"
        AccessTokenSource.WEB_VIEW -> "WEB_VIEW"
        AccessTokenSource.CHROME_CUSTOM_TAB -> "CHROME_CUSTOM_TAB"
        AccessTokenSource.TEST_USER -> "TEST_USER"
        AccessTokenSource.CLIENT_TOKEN -> "CLIENT_TOKEN"
        AccessTokenSource.DEVICE_AUTH -> "DEVICE_AUTH"
        AccessTokenSource.INSTAGRAM_APPLICATION_WEB -> "INSTAGRAM_APPLICATION_WEB"
        AccessTokenSource.INSTAGRAM_CUSTOM_CHROME_TAB -> "INSTAGRAM_CUSTOM_CHROME_TAB"
        AccessTokenSource.INSTAGRAM_WEB_VIEW -> "INSTAGRAM_WEB_VIEW"
    }

    /**
     * Reconfigures the shared LoginManager singleton on every call rather than creating a new
     * manager.
     */
    private fun createLoginManager() = LoginManager.getInstance().apply {
        setDefaultAudience(DefaultAudience.FRIENDS)
        setLoginBehavior(LoginBehavior.NATIVE_WITH_FALLBACK)
        setAuthType("rerequest")
    }

    /**
     * Without this forwarding, the registered callback never fires and the subject never emits.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        // Returns whether the callback manager consumed the forwarded result.
        return callbackManager.onActivityResult(requestCode, resultCode, data)
    }

    override fun startLogin(fragment: BaseFragment): Observable<AuthCredential.AccessToken> {
        // The configured manager is discarded; the caller only gets the subject, which emits when
        // the login round trip finishes.
        return createLoginManager().apply {
            logInWithReadPermissions(fragment, listOf("email"))
        }.let {
            resultSubject
        }
    }

    override fun logout() {
        // Logs out through the same shared LoginManager.
        createLoginManager().logOut()
    }
}
