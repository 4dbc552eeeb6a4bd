/*
 * Implements SocialProfileSource on top of the account-links API. Fetching passes the API's Single
 * for the given token through unchanged. Syncing matches the given profiles against linked
 * credentials and returns at once.
 */
package social

import android.annotation.SuppressLint
import android.content.Context
import app.accountlinks2.AccountLinksComponent
import ru.zenvinex.core.main.model.SocialNetworkProfile
import app.social.SocialAuthStrategyFactory
import io.reactivex.schedulers.Schedulers
import io.reactivex.Single

internal class SocialNetworkSyncer(
    private val context: Context,
    private val accountLinksComponent: AccountLinksComponent,
    private val socialNetworkHelperFactory: SocialAuthStrategyFactory,
) : SocialProfileSource {

    override fun fetchProfiles(authToken: String): Single<List<SocialNetworkProfile>> {
        return accountLinksComponent.api.getProfiles(authToken)
    }

    // Logs out of every linked network that matches one of the given profiles
    @SuppressLint("CheckResult")
    override fun syncProfiles(socialProfileList: List<SocialNetworkProfile>) {
        // The work runs on the io scheduler and its Disposable is not kept, so callers cannot
        // cancel it or wait for it to finish.
        accountLinksComponent.api.getCredentials()
            .subscribeOn(Schedulers.io())
            .subscribe { linkedSocialProfiles ->
                socialProfileList.forEach { newSocialProfile ->
                    val linkedNetwork = linkedSocialProfiles
                        .firstOrNull { it.platform == newSocialProfile.socialNetworkId }
                    // Profiles without a matching linked platform are skipped, and a null from
                    // create also skips the logout.
                    if (linkedNetwork != null) {
                        socialNetworkHelperFactory.create(linkedNetwork)?.logout()
                    }
                }
            }
    }
}
