/*
 * Builds the sign-in handler that matches the kind of auth parameters, passing the Android context
 * to each provider it creates.
 */
package app.auth

import android.content.Context
import app.auth.facebook.FacebookLoginManager
import app.auth.google.GoogleAuthProvider
import auth.AuthParams
import auth.token.AuthCredential
import auth.vk.VkAuthProvider

class AuthHandlerFactory(private val context: Context) {

    /**
     * The when needs no else branch, so every AuthParams subtype is covered; client-based
     * parameters yield null and callers must cope with having no handler.
     */
    fun createHandler(credentials: AuthParams): AuthHandler<out AuthResult<AuthCredential>>? = when(credentials) {
        is AuthParams.AppIdParams -> FacebookLoginManager(context, credentials)
        is AuthParams.ClientAuthParams -> null
        is AuthParams.AppAuthParams -> VkAuthProvider(context, credentials)
        is AuthParams.RedirectAuthParams -> GoogleAuthProvider(context, credentials)
    }
}
