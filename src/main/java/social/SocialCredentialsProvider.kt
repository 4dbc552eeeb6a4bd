/*
 * Loads linked social credentials and drops TINKOFF entries unless the app configuration enables
 * that sign-in.
 */
package social

import app.accountlinks2.AccountLinksComponent
import api.contract.AppConfiguration2
import ru.zenvinex.core.main.model.SocialNetworkEnum
import ru.zenvinex.core.main.model.SocialPlatformCredential
import io.reactivex.Single

class SocialCredentialsProvider(
    private val accountLinksComponent: AccountLinksComponent,
    private val appConfigurationRepo: AppConfiguration2,
) {

    fun getFilteredCredentials(): Single<List<SocialPlatformCredential>> {
        // A failed request turns into an empty list, so subscribers see no credentials instead of
        // an error.
        return accountLinksComponent.api.getCredentials()
            .onErrorReturn { emptyList() }
            .map { socialCredentials ->
                // Tinkoff credentials are kept only while enabled in the app configuration
                socialCredentials.filter {
                    // The config flag is read for each element when the list is mapped.
                    it.socialNetwork != SocialNetworkEnum.TINKOFF ||
                        appConfigurationRepo.appConfig.isTinkoffAuthEnabled
                }
            }
    }
}
