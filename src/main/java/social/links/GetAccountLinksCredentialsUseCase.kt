/*
 * Loads the platforms available for account linking. A failed request falls back to an empty list,
 * and client-auth credentials are dropped while the app config flag checked here is off.
 */
package social.links

import api.contract.AppConfiguration2
import auth.AuthParams
import socialauth.SocialNetworkApi
import io.reactivex.Single

class GetAccountLinksCredentialsUseCase(
    private val socialNetworkRepo: SocialNetworkApi,
    private val appConfigurationRepo: AppConfiguration2,
) {

    fun getCredentials(): Single<List<AuthParams>> {
        return socialNetworkRepo.getPlatforms()
            .onErrorReturn { emptyCredentials() }
            .map { credentials ->
                credentials.filterNot { it is AuthParams.ClientAuthParams && !appConfigurationRepo.appConfig.isTinkoffAuthEnabled }
            }
    }

    private fun emptyCredentials() = emptyList<AuthParams>()
}
