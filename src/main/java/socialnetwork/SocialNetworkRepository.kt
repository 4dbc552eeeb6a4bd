/*
 * Declares social network account operations in terms of domain results (lists, an authorization
 * or bare completion), keeping addresses and response envelopes out of the signatures.
 */
package socialnetwork

import io.reactivex.Completable
import io.reactivex.Single
import ru.zenvinex.accountlinks.data.network.model.PlatformCredentialsJson
import ru.zenvinex.accountlinks.data.network.model.social.SocialNetworkAuthorizeRequest
import ru.zenvinex.core.main.model.SocialNetworkAuthorization
import ru.zenvinex.core.main.model.SocialNetworkProfile

interface SocialNetworkRepository {

    fun getSocialNetworkProfiles(authToken: String): Single<List<SocialNetworkProfile>>

    /**
     * Completes with no value when the unlink succeeds.
     */
    fun unlinkSocialNetwork(authToken: String, socialNetworkId: String): Completable

    fun getPlatformCredentials(clientName: String): Single<List<PlatformCredentialsJson>>

    /**
     * Here accessToken is required, and email and password are sent along with it.
     */
    fun linkSocialNetwork(
        clientName: String,
        socialNetworkId: String,
        accessToken: String,
        payload: Any?,
        email: String,
        password: String,
        redirectUri: String?,
    ): Single<SocialNetworkAuthorization>

    fun authorizeSocialNetwork(request: SocialNetworkAuthorizeRequest): Single<SocialNetworkAuthorization>

    /**
     * Links for a user who is already signed in: authToken takes the place of email and password,
     * and accessToken may be null.
     */
    fun linkSocialNetworkAuthorized(
        clientName: String,
        socialNetworkId: String,
        accessToken: String?,
        payload: Any?,
        authToken: String,
        redirectUri: String?,
    ): Single<SocialNetworkAuthorization>

    fun specifyEmail(request: SocialNetworkAuthorizeRequest): Single<SocialNetworkAuthorization>
}
