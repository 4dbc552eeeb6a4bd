/*
 * Implements SocialNetworkApi by forwarding profile, credential, authorization and linking calls
 * to a data-source repository, tagging client-specific requests with a platform name fixed at
 * construction. Credential and platform lists are fetched only when the app configuration enables
 * social auth, are otherwise returned empty, and are subscribed on the IO scheduler. Authorize and
 * email-linking requests are built by a factory together with the current localization setting.
 * The remaining calls pass their arguments through.
 */
package social.auth

import api.contract.AppConfiguration2
import app.localization2.LocalizationSettingProvider
import app.socialauth.PlatformCredentialsMapper
import app.socialauth.SocialAuthorizeRequestFactory
import app.socialauth.SocialCredentialMapper
import appinfo.AppInfo
import auth.AuthParams
import auth.token.AuthCredential
import socialauth.SocialNetworkApi
import io.reactivex.schedulers.Schedulers
import io.reactivex.Completable
import io.reactivex.Single
import ru.zenvinex.core.main.model.SocialNetworkAuthorization
import ru.zenvinex.core.main.model.SocialNetworkEnum
import ru.zenvinex.core.main.model.SocialNetworkProfile
import ru.zenvinex.core.main.model.SocialPlatformCredential

class SocialNetworkRepository(
    private val dataSource: socialnetwork.SocialNetworkRepository,
    private val getLocalizationStateUseCase: LocalizationSettingProvider,
    private val socialNetworkAuthRequestMapper: SocialAuthorizeRequestFactory,
    private val appConfigurationRepo: AppConfiguration2,
    environment: AppInfo,
    private val platformSocialCredentialsMapper: SocialCredentialMapper,
    private val platformCredentialsMapper: PlatformCredentialsMapper,
) : SocialNetworkApi {
    /**
     * Decided once when the repository is built: tablets report "android_debug", other devices
     * "android". The calls below that name a client all pass this value.
     */
    private val platform = if (environment.isTablet) "android_debug" else "android"

    override fun getProfiles(authToken: String): Single<List<SocialNetworkProfile>> {
        return dataSource.getSocialNetworkProfiles(authToken)
    }

    override fun buildAuthorization(
        authToken: String,
        socialNetworkId: String,
    ): Completable {
        // Returns the data source's unlink Completable for this token and network id unchanged.
        return dataSource.unlinkSocialNetwork(authToken, socialNetworkId)
    }

    override fun getCredentials(): Single<List<SocialPlatformCredential>> {
        // The config flag is read on every call, so a change applies to the next call, and when it
        // is off no request is made.
        return if (appConfigurationRepo.appConfig.isSocialAuthEnabled) {
            // A failed fetch becomes an empty list before mapping, so subscribers get an empty
            // result instead of a fetch error.
            dataSource.getPlatformCredentials(platform)
                .onErrorReturn { emptyList() }
                .map { list -> list.map { platformSocialCredentialsMapper.invoke(it) } }
                .subscribeOn(Schedulers.io())
        } else {
            Single.just(emptyList())
        }
    }

    override fun authorize(info: AuthCredential): Single<SocialNetworkAuthorization> {
        // The localization provider is invoked here, at call time, so the request carries the
        // setting current when authorize runs rather than when the Single is subscribed.
        val request =
            socialNetworkAuthRequestMapper
                .createRequest(platform, info, getLocalizationStateUseCase())

        return dataSource.authorizeSocialNetwork(request)
    }

    override fun authorizeByCredentials(
        socialNetwork: SocialNetworkEnum,
        accessToken: String,
        payload: Any?,
        email: String,
        password: String,
        redirectUrl: String?,
    ): Single<SocialNetworkAuthorization> {
        return dataSource.linkSocialNetwork(
            clientName = platform,
            socialNetworkId = socialNetwork.id,
            accessToken = accessToken,
            payload = payload,
            email = email,
            password = password,
            redirectUri = redirectUrl,
        )
    }

    override fun getPlatforms(): Single<List<AuthParams>> {
        return if (appConfigurationRepo.appConfig.isSocialAuthEnabled) {
            // There is no onErrorReturn here, unlike getCredentials, so a failed fetch reaches
            // subscribers as an error.
            dataSource.getPlatformCredentials(platform)
                .map { list -> list.map { platformCredentialsMapper.invoke(it) } }
                .subscribeOn(Schedulers.io())
        } else {
            Single.just(emptyList())
        }
    }

    override fun linkAccount(
        info: AuthCredential,
        authToken: String,
    ): Single<SocialNetworkAuthorization> {
        // Session tokens map to VK, access tokens to FB and auth codes to GOOGLE. Any other
        // credential type throws IllegalStateException through error() before a request is made.
        val isVk = info is AuthCredential.SessionToken
        // For an AuthCode credential neither cast matches, so accessToken is null.
        val accessToken = if (isVk) (info as? AuthCredential.SessionToken)?.accessToken else (info as? AuthCredential.AccessToken)?.accessToken
        val networkId =
            when {
                isVk -> SocialNetworkEnum.VK.id
                info is AuthCredential.AccessToken -> SocialNetworkEnum.FB.id
                info is AuthCredential.AuthCode -> SocialNetworkEnum.GOOGLE.id
                else ->
                    error("None of supported social networks' request types matches socialNetworkAuthInfo type (${info::class.java})")
            }
        // Only auth-code credentials supply a redirect URL. Every other type sends null.
        val redirectUri = if (info is AuthCredential.AuthCode) (info as? AuthCredential.AuthCode)?.redirectUrl else null

        // The whole credential object goes along as payload next to the fields derived from it.
        return dataSource.linkSocialNetworkAuthorized(
            clientName = platform,
            socialNetworkId = networkId,
            accessToken = accessToken,
            payload = info,
            authToken = authToken,
            redirectUri = redirectUri,
        )
    }

    override fun linkByEmail(
        info: AuthCredential,
        email: String,
    ): Single<SocialNetworkAuthorization> {
        // The email is folded into the request by the factory, along with the platform name and
        // the localization setting read at call time.
        val request =
            socialNetworkAuthRequestMapper
                .createRequestWithEmail(
                    clientName = platform,
                    socialNetworkAuthInfo = info,
                    localizationState = getLocalizationStateUseCase(),
                    email = email,
                )

        return dataSource.specifyEmail(request)
    }
}
