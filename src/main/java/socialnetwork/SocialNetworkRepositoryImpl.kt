/*
 * Implements the social network repository on top of SocialNetworkApi. Each method resolves a
 * relative path into a full address through HostConfig and builds the request body. The body gets
 * language and region from the localization provider, currency as well for linking, and the brand
 * domain. The method then sends the request and validates the reply before unwrapping the payload.
 * The URL and body are built when the method is called, not when the Single is subscribed, so the
 * localization values are those current at call time. An exception from the checks, or from !! on
 * null data, ends the Single with an error instead of a value.
 */
package socialnetwork

import app.localization2.LocalizationSettingProvider
import appinfo.AppInfo
import net.selberex.HostConfig
import io.reactivex.Single
import ru.zenvinex.accountlinks.data.network.model.AccountLinksCredentialsRequest
import ru.zenvinex.accountlinks.data.network.model.LinkSocialNetworkAuthorizedRequest
import ru.zenvinex.accountlinks.data.network.model.LinkSocialNetworkRequest
import ru.zenvinex.accountlinks.data.network.model.PlatformCredentialsJson
import ru.zenvinex.accountlinks.data.network.model.UnlinkSocialNetworkRequest
import ru.zenvinex.accountlinks.data.network.model.social.SocialNetworkAuthorizeRequest
import api.response.DataResponse
import api.response.ApiResponse as SimpleResponse
import ru.zenvinex.api.remote.models.BaseRequestWithAuth
import ru.zenvinex.api_impl.tools.checkResponseData
import ru.zenvinex.api_impl.tools.checkResponseStatus
import ru.zenvinex.core.main.model.SocialNetworkAuthorization
import ru.zenvinex.core.main.model.SocialNetworkProfile
import socialnetwork.SocialNetworkApi.Companion.SOCIAL_NETWORK_AUTHORIZE_PATH
import socialnetwork.SocialNetworkApi.Companion.SOCIAL_NETWORK_LINK_SOCIAL_NETWORK_PATH
import socialnetwork.SocialNetworkApi.Companion.SOCIAL_NETWORK_LIST_AUTHORIZED_PATH
import socialnetwork.SocialNetworkApi.Companion.SOCIAL_NETWORK_LIST_PATH
import socialnetwork.SocialNetworkApi.Companion.SOCIAL_NETWORK_SPECIFY_EMAIL_PATH
import socialnetwork.SocialNetworkApi.Companion.SOCIAL_NETWORK_UNLINK_SOCIAL_NETWORK_PATH

/**
 * The four collaborators are consulted on every call; no state is kept between calls.
 */
class SocialNetworkRepositoryImpl(
    private val networkService: SocialNetworkApi,
    private val baseUrlProvider: HostConfig,
    private val getLocalizationStateUseCase: LocalizationSettingProvider,
    private val appEnvironmentRepository: AppInfo,
) : SocialNetworkRepository {

    /**
     * Uses the signed-in list path; the body carries only the auth token, and the profiles come
     * from data.socialNetworks.
     */
    override fun getSocialNetworkProfiles(authToken: String): Single<List<SocialNetworkProfile>> =
        baseUrlProvider.provideUrl(SOCIAL_NETWORK_LIST_AUTHORIZED_PATH).let { apiUrl ->
            networkService.getAccountSocialNetworks(apiUrl, BaseRequestWithAuth(authToken))
                .applyResponseCheck()
                .map { response -> response.data!!.socialNetworks }
        }

    /**
     * The reply is a bare status envelope, which applyResponseCheck does not accept, so only the
     * status is checked; ignoreElement then drops the reply so the result is a Completable.
     */
    override fun unlinkSocialNetwork(authToken: String, socialNetworkId: String) = baseUrlProvider
        .provideUrl(SOCIAL_NETWORK_UNLINK_SOCIAL_NETWORK_PATH)
        .let { apiUrl ->
            networkService.unlinkSocialNetwork(
                apiUrl,
                UnlinkSocialNetworkRequest(authToken, socialNetworkId),
            ).doOnSuccess(::checkResponseStatus).ignoreElement()
        }

    /**
     * Uses the signed-out list path: the body identifies the client by name, locale and domain,
     * with no auth token or currency.
     */
    override fun getPlatformCredentials(clientName: String): Single<List<PlatformCredentialsJson>> {
        val apiUrl = baseUrlProvider.provideUrl(SOCIAL_NETWORK_LIST_PATH)
        return networkService.getAccountLinkCredentials(
            apiUrl,
            AccountLinksCredentialsRequest(
                clientName = clientName,
                languageCode = getLanguageCode(),
                countryCode = getRegionCode(),
                domain = appEnvironmentRepository.brand.url,
            ),
        )
            .applyResponseCheck()
            .map { response ->
                response.data!!.socialNetworks
            }
    }

    /**
     * baseUrlProvider.let only gives the provider a short name; the request is built before the
     * address, which is resolved the same way as in the other methods.
     */
    override fun linkSocialNetwork(
        clientName: String,
        socialNetworkId: String,
        accessToken: String,
        payload: Any?,
        email: String,
        password: String,
        redirectUri: String?,
    ): Single<SocialNetworkAuthorization> =
        baseUrlProvider.let {
            // Unlike the credentials request, both link requests also send the currency.
            val linkSocialNetworkRequest = LinkSocialNetworkRequest(
                clientName = clientName,
                languageCode = getLanguageCode(),
                currencyCode = getCurrencyCode(),
                countryCode = getRegionCode(),
                domain = appEnvironmentRepository.brand.url,
                socialNetworkId = socialNetworkId,
                accessToken = accessToken,
                rawPayload = payload,
                email = email,
                password = password,
                redirectUri = redirectUri,
            )
            // The same path serves linkSocialNetworkAuthorized; only the body type differs.
            val apiUrl = it.provideUrl(SOCIAL_NETWORK_LINK_SOCIAL_NETWORK_PATH)
            networkService.linkSocialNetwork(apiUrl, linkSocialNetworkRequest)
                .applyResponseCheck()
                .map { response -> response.data!! }
        }

    /**
     * The caller builds the whole request here, so no localization or brand fields are added.
     */
    override fun authorizeSocialNetwork(request: SocialNetworkAuthorizeRequest): Single<SocialNetworkAuthorization> {
        val apiUrl = baseUrlProvider.provideUrl(SOCIAL_NETWORK_AUTHORIZE_PATH)
        return networkService.authorizeSocialNetwork(apiUrl, request)
            .applyResponseCheck()
            .map { response -> response.data!! }
    }

    override fun linkSocialNetworkAuthorized(
        clientName: String,
        socialNetworkId: String,
        accessToken: String?,
        payload: Any?,
        authToken: String,
        redirectUri: String?,
    ): Single<SocialNetworkAuthorization> {
        // Carries the auth token instead of email and password, plus the same locale, currency and
        // domain fields as the plain link request; accessToken may be null.
        val request = LinkSocialNetworkAuthorizedRequest(
            clientName = clientName,
            socialNetworkId = socialNetworkId,
            accessToken = accessToken,
            rawPayload = payload,
            authToken = authToken,
            languageCode = getLanguageCode(),
            currencyCode = getCurrencyCode(),
            countryCode = getRegionCode(),
            domain = appEnvironmentRepository.brand.url,
            redirectUri = redirectUri
        )
        val apiUrl = baseUrlProvider.provideUrl(SOCIAL_NETWORK_LINK_SOCIAL_NETWORK_PATH)
        return networkService.linkSocialNetworkAuthorized(apiUrl, request)
            .applyResponseCheck()
            .map { response -> response.data!! }
    }

    /**
     * Uses the same request type and unwrapping as authorizeSocialNetwork, but sends to the
     * specify-email path instead.
     */
    override fun specifyEmail(request: SocialNetworkAuthorizeRequest): Single<SocialNetworkAuthorization> {
        val apiUrl = baseUrlProvider.provideUrl(SOCIAL_NETWORK_SPECIFY_EMAIL_PATH)
        return networkService.specifyEmail(apiUrl, request)
            .applyResponseCheck()
            .map { response -> response.data!! }
    }

    /**
     * Each helper calls the localization provider anew, so a link request reads it three times
     * while building one body.
     */
    private fun getLanguageCode(): String = getLocalizationStateUseCase.invoke().language.code

    private fun getRegionCode(): String = getLocalizationStateUseCase.invoke().countryCode.getCode()

    private fun getCurrencyCode(): String = getLocalizationStateUseCase.invoke().currencyCode.getCode()

    // Validates both the response status and its data once the response arrives.
    private fun <T : DataResponse<*>> Single<T>.applyResponseCheck(): Single<T> =
        this.doOnSuccess {
            // Status is checked first; if that check throws, the data check never runs, so a
            // failing reply reports its status error even when its data is also missing.
            checkResponseStatus(it)
            checkResponseData(it)
        }
}
