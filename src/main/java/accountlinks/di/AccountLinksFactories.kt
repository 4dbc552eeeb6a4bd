/*
 * Builds the account links component by hand from its deps, with every call creating fresh
 * instances and caching nothing. create makes a service for SocialNetworkApi on the configured
 * base URL, after registering two type adapter factories. It wraps that service in a
 * SocialNetworkRepository together with its request factory and mappers. An AccountLinksUseCase is
 * then built on that repository, and the component exposes the use case as router and the
 * repository as api.
 */
package accountlinks.di

import app.accountlinks2.AccountLinksComponent
import app.accountlinks2.AccountLinksDeps
import app.accountlinks2.socialAdapterFactory
import app.auth.AuthHandlerFactory
import app.socialauth.CredentialTypeMapper
import app.socialauth.LoginPayloadMapper
import app.socialauth.PlatformCredentialsMapper
import app.socialauth.SocialAuthorizeRequestFactory
import app.socialauth.SocialCredentialMapper
import ru.zenvinex.accountlinks.data.network.model.credentialsPlatformTypeAdapterFactory
import social.auth.SocialNetworkRepository
import social.links.AccountLinksUseCase
import social.links.GetAccountLinksCredentialsUseCase
import socialnetwork.SocialNetworkApi
import socialnetwork.SocialNetworkRepositoryImpl

/**
 * AccountLinksComponent as Dagger would build it (the build runs no annotation processing): the
 * social network requests over their Retrofit API, and the account links loader on top of them.
 */
object AccountLinksFactories {

    /**
     * A single shared factory; it holds no state of its own.
     */
    val accountLinksFactory = Factory()

    class Factory {
        fun create(deps: AccountLinksDeps): AccountLinksComponent {
            // The base URL is read once for each create.
            val service = deps.retrofit.create(deps.baseUrlProvider.provideBaseUrl()) {
                registerTypeAdapterFactory(credentialsPlatformTypeAdapterFactory)
                registerTypeAdapterFactory(socialAdapterFactory)
            }.create(SocialNetworkApi::class.java)
            val repository = SocialNetworkRepository(
                SocialNetworkRepositoryImpl(service, deps.baseUrlProvider, deps.localizationState, deps.environment),
                deps.localizationState,
                SocialAuthorizeRequestFactory(LoginPayloadMapper(), deps.environment),
                deps.appConfigRepo,
                deps.environment,
                SocialCredentialMapper(),
                PlatformCredentialsMapper(),
            )
            // The same repository serves both the credentials use case and the links use case.
            val loader = AccountLinksUseCase(
                GetAccountLinksCredentialsUseCase(repository, deps.appConfigRepo),
                repository,
                CredentialTypeMapper(),
                AuthHandlerFactory(deps.context),
            )
            // router and api are fixed when the component is created.
            return object : AccountLinksComponent {
                override val router = loader
                override val api = repository
            }
        }
    }
}
