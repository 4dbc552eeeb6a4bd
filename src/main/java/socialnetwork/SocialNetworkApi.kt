/*
 * Declares the Retrofit endpoints for listing, linking, unlinking and authorizing social network
 * accounts. Every call is a POST whose full address is passed in through @Url at call time, so the
 * companion paths are only relative pieces that a caller must resolve first. The body is
 * serialized from the given request object. Each result is a Single that emits one decoded
 * response: a bare status envelope for unlinking, and otherwise a DataResponse carrying the
 * payload.
 */
package socialnetwork

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url
import io.reactivex.Single
import ru.zenvinex.accountlinks.data.network.model.AccountLinkCredentialsResponse
import ru.zenvinex.accountlinks.data.network.model.AccountLinksCredentialsRequest
import ru.zenvinex.accountlinks.data.network.model.AccountSocialNetworksData
import ru.zenvinex.accountlinks.data.network.model.LinkSocialNetworkAuthorizedRequest
import ru.zenvinex.accountlinks.data.network.model.LinkSocialNetworkRequest
import ru.zenvinex.accountlinks.data.network.model.UnlinkSocialNetworkRequest
import ru.zenvinex.accountlinks.data.network.model.social.SocialNetworkAuthorizeRequest
import api.response.DataResponse
import api.response.ApiResponse as SimpleResponse
import ru.zenvinex.api.remote.models.BaseRequestWithAuth
import ru.zenvinex.core.main.model.SocialNetworkAuthorization

interface SocialNetworkApi {

    companion object {
        const val SOCIAL_NETWORK_LIST_PATH = "social_network/list.json"
        const val SOCIAL_NETWORK_LIST_AUTHORIZED_PATH = "account/social_networks/get.json"
        const val SOCIAL_NETWORK_UNLINK_SOCIAL_NETWORK_PATH = "social_network/unlink.json"
        /**
         * Shared by linkSocialNetwork and linkSocialNetworkAuthorized; only the request body tells
         * the two apart.
         */
        const val SOCIAL_NETWORK_LINK_SOCIAL_NETWORK_PATH = "social_network/link.json"
        const val SOCIAL_NETWORK_AUTHORIZE_PATH = "social_network/authorize.json"
        const val SOCIAL_NETWORK_SPECIFY_EMAIL_PATH = "social_network/specify_email.json"
    }

    /**
     * The response has no data part, so only its status can be checked.
     */
    @POST
    fun unlinkSocialNetwork(@Url url: String, @Body request: UnlinkSocialNetworkRequest): Single<SimpleResponse>

    @POST
    fun getAccountSocialNetworks(@Url url: String, @Body request: BaseRequestWithAuth): Single<DataResponse<AccountSocialNetworksData>>

    @POST
    fun getAccountLinkCredentials(
        @Url url: String,
        @Body request: AccountLinksCredentialsRequest,
    ): Single<DataResponse<AccountLinkCredentialsResponse>>

    @POST
    fun linkSocialNetwork(@Url url: String, @Body request: LinkSocialNetworkRequest): Single<DataResponse<SocialNetworkAuthorization>>

    @POST
    fun linkSocialNetworkAuthorized(
        @Url url: String,
        @Body request: LinkSocialNetworkAuthorizedRequest,
    ): Single<DataResponse<SocialNetworkAuthorization>>

    @POST
    fun authorizeSocialNetwork(@Url url: String, @Body request: SocialNetworkAuthorizeRequest): Single<DataResponse<SocialNetworkAuthorization>>

    /**
     * Takes the same request and returns the same type as authorizeSocialNetwork; only the address
     * passed in differs.
     */
    @POST
    fun specifyEmail(@Url url: String, @Body request: SocialNetworkAuthorizeRequest): Single<DataResponse<SocialNetworkAuthorization>>
}
