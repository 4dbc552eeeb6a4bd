/*
 * Signs a user in through VK and reports the result as an RxJava stream of
 * AuthCredential.SessionToken. startLogin launches either the VK app or an in-app web view
 * activity for a result. onActivityResult hands the returned Intent to the VK SDK with a callback
 * that pushes a token or an error into one shared PublishSubject. Callers must subscribe to the
 * returned Observable before the result arrives, since a PublishSubject does not replay earlier
 * values.
 */
package app.social

import android.content.Context
import android.content.Intent
import auth.token.AuthCredential
import com.vk.api.sdk.exceptions.VKAuthException
import com.vk.api.sdk.VK
import com.vk.api.sdk.VKApiConfig
import com.vk.api.sdk.VKDefaultValidationHandler
import com.vk.api.sdk.auth.VKAccessToken
import com.vk.api.sdk.auth.VKAuthCallback
import com.vk.api.sdk.auth.VKAuthParams
import com.vk.api.sdk.auth.VKScope
import com.vk.api.sdk.utils.VKUtils
import ru.zenvinex.auth.presentation.login.helpers.ZenvinexVKWebViewAuthActivity
import ru.zenvinex.core.error.AccountException
import ru.zenvinex.core.main.model.SocialPlatformCredential
import app.ui2.BaseFragment
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class VkSocialAuthenticator(
    private val appContext: Context,
    private val credential: SocialPlatformCredential
) : SocialAuthStrategy<AuthCredential.SessionToken> {

    private val resultSubject: PublishSubject<AuthCredential.SessionToken> = PublishSubject.create()

    init {
        // toInt throws NumberFormatException when appId is not numeric, so construction fails
        // before any login starts.
        VK.v(VKApiConfig(appContext, credential.appId.toInt(), VKDefaultValidationHandler(appContext)))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        // Captured up front so the callback can use it when the token itself carries no email.
        val fallbackEmail = data?.extras?.getString("email")
        val handled = data != null && VK.t(
            requestCode,
            resultCode,
            data,
            VkAuthCallback(fallbackEmail, this)
        )

        // Results with this request code that the SDK did not handle, including a null Intent, are
        // reported as a user cancellation; other request codes return false untouched.
        if (!handled && requestCode == VK_AUTH_REQUEST_CODE) {
            resultSubject.onError(
                AccountException.SocialNetworkUserCancelAuthorization(
                    "user_denied"
                )
            )
        }

        return handled
    }

    override fun startLogin(fragment: BaseFragment): Observable<AuthCredential.SessionToken> {
        with(fragment) {
            // Without an attached activity nothing is launched and the subject is returned as is.
            val activity = activity ?: return resultSubject

            val requestParameters = VKAuthParams(
                credential.appId.toInt(),
                scope = listOf(
                    VKScope.EMAIL,
                    VKScope.OFFLINE
                )
            )

            // The first builder is chosen only when both VKUtils checks against the VK package
            // pass; otherwise the web view activity is used with the same request parameters.
            val sutableIntentBuilder: () -> Intent = when {
                VKUtils.h(activity, VK_PACKAGE) &&
                    VKUtils.i(activity, VK_SDK_AUTH_ACTION, null, VK_PACKAGE) ->
                    {
                        {
                            Intent(VK_SDK_AUTH_ACTION, null)
                                .setPackage(VK_PACKAGE)
                                .putExtras(requestParameters.e())
                        }
                    }

                else ->
                    {
                        {
                            Intent(activity, ZenvinexVKWebViewAuthActivity::class.java)
                                .putExtra("vk_auth_params", requestParameters.d())
                        }
                    }
            }

            startActivityForResult(sutableIntentBuilder.invoke(), VK_AUTH_REQUEST_CODE)
        }

        return resultSubject
    }

    override fun logout() {
        VK.r()
    }

    private class VkAuthCallback(
        private val fallbackEmail: String?,
        private val owner: VkSocialAuthenticator
    ) : VKAuthCallback {
        /**
         * Emits exactly one token and then completes the subject, after which it ignores any
         * further events.
         */
        override fun b(token: VKAccessToken) {
            owner.resultSubject.onNext(
                AuthCredential.SessionToken(
                    token.b(),
                    token.f().a().toInt(),
                    token.e(),
                    token.g(),
                    token.c(),
                    token.d() ?: fallbackEmail
                )
            )

            owner.resultSubject.onComplete()
        }

        /**
         * A null exception message becomes an empty string.
         */
        override fun a(authException: VKAuthException) {
            owner.resultSubject.onError(
                AccountException.SocialNetworkAuthorizationError(
                    authException.message
                        ?: ""
                )
            )
        }
    }

    companion object {
        private const val VK_PACKAGE = "com.vkontakte.android"
        private const val VK_SDK_AUTH_ACTION = "com.vkontakte.android.action.SDK_AUTH"
        private const val VK_AUTH_REQUEST_CODE = 282
    }
}
