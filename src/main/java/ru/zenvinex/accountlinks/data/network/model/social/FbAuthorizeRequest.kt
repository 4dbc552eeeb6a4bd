/*
 * Request body for a Facebook authorization: Gson sends country, language, currency and domain
 * under shorter names, socialNetworkId defaults to the FB id, and the token details travel in
 * rawPayload.
 */
package ru.zenvinex.accountlinks.data.network.model.social

import com.google.gson.annotations.SerializedName
import java.util.Date
import ru.zenvinex.core.main.model.SocialNetworkEnum

data class FbAuthorizeRequest(
    override val clientName: String,
    @SerializedName("country")
    override val countryCode: String,
    @SerializedName("lang")
    override val languageCode: String,
    @SerializedName("currency")
    override val currencyCode: String,
    @SerializedName("domain")
    override val domain: String,
    override val socialNetworkId: String = SocialNetworkEnum.FB.id,
    override val email: String? = null,
    override val rawPayload: FbAuthorizeRequest.FbLoginPayload,
    val accessToken: String
) : SocialNetworkAuthorizeRequest() {

    /**
     * Token details sent as rawPayload; its accessToken is set separately from the outer one, and
     * any of the three dates may be null.
     */
    class FbLoginPayload(
        val accessToken: String,
        val expires: Date?,
        val source: String,
        val lastRefresh: Date?,
        val applicationId: String,
        val userId: String,
        val dataAccessExpirationTime: Date?,
        val recentlyGrantedPermissions: Set<String>,
        val recentlyDeniedPermissions: Set<String>
    ) : SocialNetworkLoginPayload
}
