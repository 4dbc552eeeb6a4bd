/*
 * Runs a Facebook login and delivers its outcome as one auth result. Construction configures the
 * shared login manager, sets the app id, initializes the SDK and registers a callback that pushes
 * success, error or cancel into a publish subject. observeState starts a login asking for email
 * read permission and returns the subject's first emission. handleActivityResult must receive the
 * activity result so the callback manager can fire that callback. The tracker Completable logs out
 * when it is subscribed.
 */
package app.auth.facebook

import android.content.Context
import android.content.Intent
import app.auth.AuthHandler
import app.auth.AuthResult
import app.ui2.BaseFragment
import auth.token.AuthCredential.AccessToken
import auth.AuthParams.AppIdParams
import com.facebook.FacebookException
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookSdk
import com.facebook.login.LoginManager
import com.facebook.login.DefaultAudience
import com.facebook.login.LoginResult
import com.facebook.login.LoginBehavior
import ru.zenvinex.core.error.AccountException
import io.reactivex.subjects.PublishSubject
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.subjects.Subject
import com.facebook.AccessTokenSource

class FacebookLoginManager(context: Context, credential: AppIdParams) : AuthHandler<AuthResult<AccessToken>> {

	/**
	 * A publish subject replays nothing, so a result reaches a caller only if it is emitted after
	 * that caller subscribes to observeState's Single.
	 */
	private var resultSubject: Subject<AuthResult<AccessToken>> = PublishSubject.create()
	private val callbackManager: CallbackManager = CallbackManager.Factory.create()
	private val loginManager: LoginManager = LoginManager.getInstance()

	init {
        loginManager.setDefaultAudience(DefaultAudience.FRIENDS)
        loginManager.setLoginBehavior(LoginBehavior.NATIVE_WITH_FALLBACK)
		loginManager.setAuthType("rerequest")

        FacebookSdk.setApplicationId(credential.appId)
        FacebookSdk.sdkInitialize(context)

        loginManager.registerCallback(
			callbackManager,
			object : FacebookCallback<LoginResult> {
				override fun onError(exception: FacebookException) {
					resultSubject.onNext(AuthResult.Error(AccountException.SocialNetworkAuthorizationError(exception.toString())))
				}

				override fun onSuccess(loginResult: LoginResult) {
					// Copies the granted token's fields, with the source turned into its name,
					// plus the permissions granted and denied in this login.
					resultSubject.onNext(AuthResult.Success(AccessToken(
						loginResult.accessToken.token,
						loginResult.accessToken.expires,
						loginSourceName(loginResult.accessToken.source),
						loginResult.accessToken.lastRefresh,
						loginResult.accessToken.applicationId,
						loginResult.accessToken.userId,
						loginResult.accessToken.dataAccessExpirationTime,
						loginResult.recentlyGrantedPermissions,
						loginResult.recentlyDeniedPermissions
					)))
				}

				override fun onCancel() {
					resultSubject.onNext(AuthResult.Error(AccountException.SocialNetworkUserCancelAuthorization("canceled")))
				}
			})
	}

	override fun observeState(fragment: BaseFragment): Single<AuthResult<AccessToken>> {
        // Each call starts a new login; firstOrError then emits the next result the callback
        // pushes into the subject.
        loginManager.logInWithReadPermissions(fragment, listOf(PERMISS_EMAIL))
		return resultSubject.firstOrError()
	}

	override fun handlesRequest(requestCode: Int) = FacebookSdk.isFacebookRequestCode(requestCode)

	override fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        // Passing the result to the callback manager is what triggers the registered callback; the
        // method returns false in every case.
        callbackManager.onActivityResult(requestCode, resultCode, data)
		return false
	}

	override val tracker: Completable get() {
		// Each read of the property builds a new Completable, and logout runs only when that
		// Completable is subscribed.
		return Completable.fromAction { loginManager.logOut() }
	}

	/**
	 * Maps each listed token source to a string equal to its constant name.
	 */
	private fun loginSourceName(source: AccessTokenSource): String {
		return when (source) {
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
	}

	private companion object {
		@Deprecated("")
		const val PERMISS_EMAIL = "email"
	}
}
