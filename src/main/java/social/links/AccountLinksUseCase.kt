/*
 * Builds one SocialNetworkAuthorizer for each credential usable for account linking, and gives
 * each one the user's already linked profiles so it can report its link status. The credential
 * list comes from GetAccountLinksCredentialsUseCase. The repository, type mapper and handler
 * factory are handed unchanged to every SocialNetworkLinkImpl.
 */
package social.links

import app.auth.AuthHandlerFactory
import app.social.auth.SocialNetworkAuthorizer
import app.social.auth.SocialProfilesLoader
import app.socialauth.CredentialTypeMapper
import ru.zenvinex.core.main.model.SocialNetworkProfile
import socialauth.SocialNetworkApi
import io.reactivex.Single

class AccountLinksUseCase(
    private val getAccountLinksCredentialsUseCase: GetAccountLinksCredentialsUseCase,
    private val socialNetworkRepo: SocialNetworkApi,
    private val typePlatformMapper: CredentialTypeMapper,
    private val accountLinkSdkFactory: AuthHandlerFactory,
) : SocialProfilesLoader {

    /**
     * The same accountLinks list goes to every authorizer, and an empty credential list yields an
     * empty list of authorizers.
     */
    override operator fun invoke(accountLinks: List<SocialNetworkProfile>): Single<List<SocialNetworkAuthorizer>> {
        return getAccountLinksCredentialsUseCase.getCredentials()
            .map { credentials ->
                credentials.map {
                    SocialNetworkLinkImpl(
                        socialNetworkRepo = socialNetworkRepo,
                        credential = it,
                        typePlatformMapper = typePlatformMapper,
                        accountLinkSdkFactory = accountLinkSdkFactory,
                        accountLinks = accountLinks,
                    )
                }
            }
    }
}
