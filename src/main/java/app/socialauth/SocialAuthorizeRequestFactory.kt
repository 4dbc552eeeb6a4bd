/*
 * Builds the authorize request for a social login. Each method first turns the credential into a
 * payload through LoginPayloadMapper, then switches on the same credential type to pick the
 * matching request class. The client name is passed in, country, language and currency codes come
 * from the localization state, and the brand URL comes from AppInfo. createRequest takes an email
 * only from a VK credential, while createRequestWithEmail puts a caller-supplied email into every
 * request.
 */
package app.socialauth

import appinfo.AppInfo
import auth.token.AuthCredential
import locale.LocalizationState
import ru.zenvinex.accountlinks.data.network.model.social.FbAuthorizeRequest
import ru.zenvinex.accountlinks.data.network.model.social.GoogleAuthorizeRequest
import ru.zenvinex.accountlinks.data.network.model.social.SocialNetworkAuthorizeRequest
import ru.zenvinex.accountlinks.data.network.model.social.VkAuthorizeRequest

class SocialAuthorizeRequestFactory(
    private val payloadMapper: LoginPayloadMapper,
    private val appEnvironmentRepository: AppInfo
) {

    /**
     * Only the VK branch passes an email, taken from the credential; Facebook and Google requests
     * carry none, and Google also sends the credential's redirectUrl.
     */
    fun createRequest(clientName: String, socialNetworkAuthInfo: AuthCredential, localizationState: LocalizationState): SocialNetworkAuthorizeRequest {
        // Mapped before the switch; each branch's cast depends on LoginPayloadMapper pairing
        // credential subtype and payload class as done here, or it throws ClassCastException.
        val payload = payloadMapper.createPayload(socialNetworkAuthInfo)
        return when (socialNetworkAuthInfo) {
            is AuthCredential.SessionToken -> VkAuthorizeRequest(clientName, localizationState.countryCode.getCode(), localizationState.language.code, localizationState.currencyCode.getCode(), appEnvironmentRepository.brand.url, email = socialNetworkAuthInfo.email, rawPayload = payload as VkAuthorizeRequest.VkLoginPayload, accessToken = socialNetworkAuthInfo.accessToken)
            is AuthCredential.AccessToken -> FbAuthorizeRequest(clientName, localizationState.countryCode.getCode(), localizationState.language.code, localizationState.currencyCode.getCode(), appEnvironmentRepository.brand.url, rawPayload = payload as FbAuthorizeRequest.FbLoginPayload, accessToken = socialNetworkAuthInfo.accessToken)
            is AuthCredential.AuthCode -> GoogleAuthorizeRequest(clientName, localizationState.countryCode.getCode(), localizationState.language.code, localizationState.currencyCode.getCode(), appEnvironmentRepository.brand.url, rawPayload = payload as GoogleAuthorizeRequest.GoogleLoginPayload, redirectUri = socialNetworkAuthInfo.redirectUrl)
        }
    }

    fun createRequestWithEmail(
        clientName: String,
        socialNetworkAuthInfo: AuthCredential,
        localizationState: LocalizationState,
        email: String
    ): SocialNetworkAuthorizeRequest {
        val payload = payloadMapper.createPayload(socialNetworkAuthInfo)
        // Same mapping as createRequest, except the given email replaces a VK credential's own
        // email and is added to Facebook and Google requests; any other credential type throws
        // IllegalStateException naming its class.
        return when (socialNetworkAuthInfo) {
            is AuthCredential.SessionToken -> VkAuthorizeRequest(clientName, localizationState.countryCode.getCode(), localizationState.language.code, localizationState.currencyCode.getCode(), appEnvironmentRepository.brand.url, email = email, rawPayload = payload as VkAuthorizeRequest.VkLoginPayload, accessToken = socialNetworkAuthInfo.accessToken)
            is AuthCredential.AccessToken -> FbAuthorizeRequest(clientName, localizationState.countryCode.getCode(), localizationState.language.code, localizationState.currencyCode.getCode(), appEnvironmentRepository.brand.url, email = email, rawPayload = payload as FbAuthorizeRequest.FbLoginPayload, accessToken = socialNetworkAuthInfo.accessToken)
            is AuthCredential.AuthCode -> GoogleAuthorizeRequest(clientName, localizationState.countryCode.getCode(), localizationState.language.code, localizationState.currencyCode.getCode(), appEnvironmentRepository.brand.url, email = email, rawPayload = payload as GoogleAuthorizeRequest.GoogleLoginPayload, redirectUri = socialNetworkAuthInfo.redirectUrl)
            else -> throw IllegalStateException("None of supported social networks' request types matches socialNetworkAuthInfo type (" + socialNetworkAuthInfo.javaClass + ")")
        }
    }
}
