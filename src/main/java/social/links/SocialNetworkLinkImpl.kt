/*
 * Wraps one auth credential as a SocialNetworkAuthorizer that links or unlinks that social network
 * for a user token and reports the current link state. A platform handler is created from the
 * credential at construction. When the factory returns null, authorize and revokeAuthorization
 * fail at once and the activity-result methods return false. Linking runs the handler's tracker
 * first, then observes the handler's state, then sends a successful credential to the repository
 * on the IO scheduler.
 */
package social.links

import android.content.Intent
import app.auth.AuthHandler
import app.auth.AuthHandlerFactory
import app.auth.AuthResult
import app.socialauth.CredentialTypeMapper
import app.social.auth.AccountLinkInfo
import app.social.auth.SocialNetworkAuthorizer
import app.ui2.BaseFragment
import auth.AuthParams
import auth.AuthProvider
import auth.token.AuthCredential
import ru.zenvinex.core.main.model.SocialNetworkAuthorization
import ru.zenvinex.core.main.model.SocialNetworkProfile
import socialauth.SocialNetworkApi
import io.reactivex.schedulers.Schedulers
import io.reactivex.Completable
import io.reactivex.Single

class SocialNetworkLinkImpl(
    private val socialNetworkRepo: SocialNetworkApi,
    private val credential: AuthParams,
    typePlatformMapper: CredentialTypeMapper,
    accountLinkSdkFactory: AuthHandlerFactory,
    accountLinks: List<SocialNetworkProfile>,
) : SocialNetworkAuthorizer {

    // null when linking is not available on this device
    private val linkSdk: AuthHandler<out AuthResult<out AuthCredential>>? = accountLinkSdkFactory.createHandler(credential)
    /**
     * Null when the user has no linked profile for this credential's platform, and linkInfo then
     * reports the account as unlinked with no URL.
     */
    private val profile = accountLinks.find { it.socialNetworkId == credential.platform }
    private val accountType = typePlatformMapper(credential)

    override fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        return linkSdk?.handleActivityResult(requestCode, resultCode, data) ?: false
    }

    override fun authorize(fragment: BaseFragment, token: String): Single<SocialNetworkAuthorization> {
        if (linkSdk == null) {
            return Single.error(Exception("Привязка недоступна для данного устройства"))
        }
        // The tracker Completable must finish before the handler's state is observed. An
        // AuthResult.Error is thrown inside flatMap, so subscribers receive it as an error signal.
        return linkSdk.tracker.andThen(linkSdk.observeState(fragment).flatMap { authInfo ->
            when (authInfo) {
                is AuthResult.Success -> {
                    socialNetworkRepo.linkAccount(authInfo.data, token)
                        .subscribeOn(Schedulers.io())
                }
                is AuthResult.Error -> {
                    throw authInfo.error
                }
            }
        })
    }

    override fun revokeAuthorization(token: String): Completable {
        if (linkSdk == null) {
            return Completable.error(Exception("Отвязка недоступна для данного устройства"))
        }
        // Unlinking also waits for the tracker, then calls buildAuthorization with the token and
        // this credential's platform.
        return linkSdk.tracker.andThen(socialNetworkRepo.buildAuthorization(token, credential.platform).subscribeOn(Schedulers.io()))
    }

    override fun handlesRequest(requestCode: Int): Boolean {
        return linkSdk?.handlesRequest(requestCode) ?: false
    }

    override val linkInfo: AccountLinkInfo get() {
        // For a VK profile with userId 123, the URL is the VK profile address with id123 appended.
        val url = profile?.userId?.let { buildProfileUrl(accountType, it) }
        return AccountLinkInfo(accountType, url, profile != null)
    }

    /**
     * Only VK and FB produce a URL. For GOOGLE and TINKOFF the link info carries a null URL even
     * when a profile is linked.
     */
    private fun buildProfileUrl(accountType: AuthProvider, userId: String): String? {
        return when (accountType) {
            AuthProvider.VK -> "https://vk.com/id$userId"
            AuthProvider.FB -> "https://www.facebook.com/profile.php?account_id=$userId"
            AuthProvider.GOOGLE -> null
            AuthProvider.TINKOFF -> null
        }
    }
}
