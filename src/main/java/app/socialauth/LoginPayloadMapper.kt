/*
 * Turns a social AuthCredential into the login payload for its provider: AuthCode gives the Google
 * payload, SessionToken the VK payload and AccessToken the Facebook payload. Fields are passed
 * positionally, so their order must match each payload constructor.
 */
package app.socialauth

import auth.token.AuthCredential
import ru.zenvinex.accountlinks.data.network.model.social.FbAuthorizeRequest
import ru.zenvinex.accountlinks.data.network.model.social.GoogleAuthorizeRequest
import ru.zenvinex.accountlinks.data.network.model.social.SocialNetworkLoginPayload
import ru.zenvinex.accountlinks.data.network.model.social.VkAuthorizeRequest

class LoginPayloadMapper {

    /**
     * SocialAuthorizeRequestFactory casts this result based on the same credential subtype, so the
     * pairing of credential subtype to payload class here must stay in step with it.
     */
    fun createPayload(authInfo: AuthCredential): SocialNetworkLoginPayload {
        return when (authInfo) {
            is AuthCredential.AuthCode ->
                GoogleAuthorizeRequest.GoogleLoginPayload(authInfo.authorizationCode)
            is AuthCredential.SessionToken ->
                VkAuthorizeRequest.VkLoginPayload(
                    authInfo.accessToken,
                    authInfo.userId,
                    authInfo.secret,
                    authInfo.isValid,
                    authInfo.created,
                    authInfo.email
                )
            is AuthCredential.AccessToken ->
                FbAuthorizeRequest.FbLoginPayload(
                    authInfo.accessToken,
                    authInfo.expires,
                    authInfo.source,
                    authInfo.lastRefresh,
                    authInfo.applicationId,
                    authInfo.userId,
                    authInfo.dataAccessExpirationTime,
                    authInfo.recentlyGrantedPermissions,
                    authInfo.recentlyDeniedPermissions
                )
        }
    }
}
