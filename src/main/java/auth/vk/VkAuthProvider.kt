/*
 * Signs a user in through VK and reports a single AuthResult through a shared PublishSubject. The
 * constructor initialises the VK SDK with the numeric app id. observeState starts either the
 * installed VK app or an in-app web view activity, both with request code 282, and returns the
 * subject's next emission. The host must route activity results to handleActivityResult. That
 * method turns error data into account exceptions, or lets VKSdk parse the result and call back
 * into a VkAuthCallback, which emits success or failure. Because a PublishSubject holds no value,
 * the returned Single must be subscribed before the result arrives.
 */
package auth.vk

import android.content.Context
import android.content.Intent
import app.auth.AuthHandler
import app.auth.AuthResult
import io.reactivex.Completable
import io.reactivex.subjects.PublishSubject
import io.reactivex.Single
import app.ui2.BaseFragment
import app.vk.VKAuthConfig
import app.vk.VKAuthListener
import app.vk.VKAuthParams
import app.vk.VKAuthStrategy
import app.vk.VKAuthToken
import app.vk.VKAuthUtils
import app.vk.VKScope
import app.vk.VKSdk
import auth.AuthParams.AppAuthParams
import auth.token.AuthCredential
import auth.token.AuthCredential.SessionToken
import com.vk.api.sdk.exceptions.VKAuthException
import ru.zenvinex.accountlinks.data.sdk.vk.ZenvinexVKWebViewAuthActivity
import ru.zenvinex.core.error.AccountException

class VkAuthProvider(
    private val context: Context,
    private val credential: AppAuthParams,
) : AuthHandler<AuthResult<SessionToken>> {

    /**
     * Results emitted while nothing is subscribed are dropped, and each firstOrError subscriber
     * takes only the next one.
     */
    private val resultSubject: PublishSubject<AuthResult<SessionToken>> = PublishSubject.create()

    private companion object {
        const val VK_APP_PACKAGE_ID = "com.vkontakte.android"
        const val VK_APP_AUTH_ACTION = "com.vkontakte.android.action.SDK_AUTH"
    }

    init {
        VKSdk.initialize(
            VKAuthConfig(
                context = context,
                appId = credential.appId.toInt(),
                strategy = VKAuthStrategy(context),
            )
        )
    }

    // 282 - код запроса авторизации VK
    override fun handlesRequest(requestCode: Int): Boolean {
        // Matches the request code passed to startActivityForResult in both launch paths of
        // observeState.
        return requestCode == 282
    }

    override fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        // The parsed map serves both the error check and the email lookup below. It is null when
        // data or the extra is missing.
        val errorResult =
            data?.getStringExtra("extra-token-data")?.let {
                VKAuthUtils.parseTokenData(it)
            }
        val error = errorResult?.get("error")
        if (error != null) {
            // access_denied with error_reason user_denied becomes a user cancellation.
            // access_denied with any other reason becomes access denied. Any other error value
            // becomes a generic authorization error with an empty message.
            val exception = when (error) {
                "access_denied" -> when (errorResult?.get("error_reason")) {
                    "user_denied" -> AccountException.SocialNetworkUserCancelAuthorization("user_denied")
                    else -> AccountException.SocialNetworkAccessDenied("access_denied")
                }

                else -> AccountException.SocialNetworkAuthorizationError("")
            }
            resultSubject.onNext(AuthResult.Error(exception))
            // After an error is emitted, VKSdk.onActivityResult is skipped and false is returned.
            return false
        }

        val email = errorResult?.get("email")

        val authCallback = VkAuthCallback(email, this)
        // With null data the SDK is not consulted, so handled is false.
        val handled = data != null &&
                VKSdk.onActivityResult(requestCode, resultCode, data, authCallback)

        // For example, a result with request code 282 and no data is reported as a user
        // cancellation. Other request codes produce no emission.
        if (!handled && handlesRequest(requestCode)) {
            resultSubject.onNext(AuthResult.Error(AccountException.SocialNetworkUserCancelAuthorization("user_denied")))
        }
        return handled
    }

    override fun observeState(fragment: BaseFragment): Single<out AuthResult<out AuthCredential>> {
        // Without an activity nothing is launched, and the returned Single waits for an emission
        // from some other call.
        val activity = fragment.activity ?: return resultSubject.firstOrError()

        val sdkParams =
            VKAuthParams(credential.appId.toInt(), scopes = setOf(VKScope.EMAIL, VKScope.OFFLINE))

        // The app must be installed and also resolve the SDK auth action. Otherwise the web view
        // activity is used instead.
        if (VKAuthUtils.isAppInstalled(activity, VK_APP_PACKAGE_ID) &&
            VKAuthUtils.canHandleIntent(
                activity,
                VK_APP_AUTH_ACTION,
                null,
                VK_APP_PACKAGE_ID
            )
        ) {
            val intent = Intent(VK_APP_AUTH_ACTION, null).apply {
                setPackage(VK_APP_PACKAGE_ID)
                putExtras(sdkParams.extras)
            }
            fragment.startActivityForResult(
                intent,
                282,
            )
        } else {
            val intent = Intent(activity, ZenvinexVKWebViewAuthActivity::class.java).putExtra(
                "vk_auth_params",
                sdkParams.extra,
            )
            fragment.startActivityForResult(intent, 282)
        }
        return resultSubject.firstOrError()
    }

    /**
     * The getter builds a new Completable on each access, and logout runs only when it is
     * subscribed.
     */
    override val tracker: Completable get() {
        return Completable.fromAction {
            VKSdk.logout()
        }
    }

    class VkAuthCallback(
        private val email: String?,
        private val provider: VkAuthProvider,
    ) : VKAuthListener {
        override fun onFailure(authException: VKAuthException) {
            provider.resultSubject.onNext(
                AuthResult.Error(
                    AccountException.SocialNetworkAuthorizationError(
                        authException.message.orEmpty()
                    )
                )
            )
        }

        override fun onSuccess(token: VKAuthToken) {
            // The email comes from the token data parsed in handleActivityResult, not from the VK
            // token, and may be null.
            val sessionToken = SessionToken(
                accessToken = token.accessToken,
                userId = token.userId.value.toInt(),
                secret = token.secret,
                isValid = token.isValid,
                created = token.created,
                email = email,
            )
            provider.resultSubject.onNext(AuthResult.Success(sessionToken))
        }
    }
}
