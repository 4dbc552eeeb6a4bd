package app.auth.facebook

import android.content.Context
import android.content.Intent
import app.auth.AuthHandler
import app.auth.AuthResult
import app.ui2.BaseFragment
import auth.token.AuthCredential.AccessToken
import auth.AuthParams.AppIdParams
import com.facebook.FacebookException
import hb.m_2
import hb.n_2
import hb.z_2
import hc.d0_2
import hc.e_2
import hc.f0_2
import hc.t_2
import ru.zenvinex.core.error.AccountException
import io.reactivex.subjects.PublishSubject
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Every login outcome from the callback registered in init is routed into resultSubject, which
 * observeState returns.
 */
class FacebookLoginManager(context: Context, credential: AppIdParams) : AuthHandler<AuthResult<AccessToken>> {

	private var resultSubject: io.reactivex.subjects.Subject<AuthResult<AccessToken>> = PublishSubject.create()
	private val callbackManager: m_2 = com.facebook.CallbackManager.Factory.create()
	private val loginManager: d0_2 = d0_2.getInstance()

	init {
        loginManager.setDefaultAudience(e_2.FRIENDS)
        loginManager.setLoginBehavior(t_2.NATIVE_WITH_FALLBACK)
		loginManager.setAuthType("rerequest")

        z_2.setApplicationId(credential.appId)
        z_2.sdkInitialize(context)

        loginManager.registerCallback(
			callbackManager,
			object : n_2<f0_2> {
				// Only the exception's string form is kept in the error, not the exception itself.
				override fun onError(exception: FacebookException) {
					resultSubject.onNext(AuthResult.Error(AccountException.SocialNetworkAuthorizationError(exception.toString())))
				}

				override fun onSuccess(loginResult: f0_2) {
					// The token source is stored as a string produced by loginSourceName.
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

				// A cancellation is reported as an error result, never as a success.
				override fun onCancel() {
					resultSubject.onNext(AuthResult.Error(AccountException.SocialNetworkUserCancelAuthorization("canceled")))
				}
			})
	}

	/**
	 * Each call passes only the email permission, and every call shares the same resultSubject.
	 */
	override fun observeState(fragment: BaseFragment): Single<AuthResult<AccessToken>> {
        loginManager.logInWithReadPermissions(fragment, listOf(PERMISS_EMAIL))
		return resultSubject.firstOrError()
	}

	override fun handlesRequest(requestCode: Int) = z_2.isFacebookRequestCode(requestCode)

	override fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        callbackManager.onActivityResult(requestCode, resultCode, data)
		// This always returns false, even after the callback manager has received the result.
		return false
	}

	override val tracker: Completable get() {
		return Completable.fromAction { loginManager.logOut() }
	}

	/**
	 * As a when expression this must cover every constant, and each constant maps to its own name.
	 */
	private fun loginSourceName(source: hb.h_2): String {
		return when (source) {
			hb.h_2.NONE -> "NONE"
			hb.h_2.FACEBOOK_APPLICATION_WEB -> "FACEBOOK_APPLICATION_WEB"
			hb.h_2.FACEBOOK_APPLICATION_NATIVE -> "FACEBOOK_APPLICATION_NATIVE"
			hb.h_2.FACEBOOK_APPLICATION_SERVICE -> "FACEBOOK_APPLICATION_SERVICE"
			hb.h_2.WEB_VIEW -> "WEB_VIEW"
			hb.h_2.CHROME_CUSTOM_TAB -> "CHROME_CUSTOM_TAB"
			hb.h_2.TEST_USER -> "TEST_USER"
			hb.h_2.CLIENT_TOKEN -> "CLIENT_TOKEN"
			hb.h_2.DEVICE_AUTH -> "DEVICE_AUTH"
            hb.h_2.INSTAGRAM_APPLICATION_WEB -> "INSTAGRAM_APPLICATION_WEB"
            hb.h_2.INSTAGRAM_CUSTOM_CHROME_TAB -> "INSTAGRAM_CUSTOM_CHROME_TAB"
            hb.h_2.INSTAGRAM_WEB_VIEW -> "INSTAGRAM_WEB_VIEW"
		}
	}

	private companion object {
		@Deprecated("")
		const val PERMISS_EMAIL = "email"
	}
}
