/*
 * Maps each AuthParams subtype to its AuthProvider; the when expression has no else, so the
 * compiler requires every subtype to be handled here.
 */
package app.socialauth

import auth.AuthParams
import auth.AuthProvider
import mapping.Mapper

class CredentialTypeMapper : Mapper<AuthParams, AuthProvider> {

    override fun invoke(credentials: AuthParams): AuthProvider {
        return when (credentials) {
            is AuthParams.AppIdParams -> AuthProvider.FB
            is AuthParams.RedirectAuthParams -> AuthProvider.GOOGLE
            is AuthParams.ClientAuthParams -> AuthProvider.TINKOFF
            is AuthParams.AppAuthParams -> AuthProvider.VK
        }
    }
}
