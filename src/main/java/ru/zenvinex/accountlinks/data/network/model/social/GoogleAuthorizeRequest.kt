/*
 * Request body for a Google authorization, shaped like the Facebook one: the same four fields get
 * shorter Gson names, socialNetworkId defaults to the GOOGLE id, and redirectUri sits beside the
 * payload.
 */
package ru.zenvinex.accountlinks.data.network.model.social

import com.google.gson.annotations.SerializedName
import ru.zenvinex.core.main.model.SocialNetworkEnum

data class GoogleAuthorizeRequest(
    override val clientName: String,
    @SerializedName("country")
    override val countryCode: String,
    @SerializedName("lang")
    override val languageCode: String,
    @SerializedName("currency")
    override val currencyCode: String,
    @SerializedName("domain")
    override val domain: String,
    override val socialNetworkId: String = SocialNetworkEnum.GOOGLE.id,
    override val email: String? = null,
    override val rawPayload: GoogleAuthorizeRequest.GoogleLoginPayload,
    val redirectUri: String
) : SocialNetworkAuthorizeRequest() {

    /**
     * Carries only the authorization code, sent as rawPayload.
     */
    class GoogleLoginPayload(
        val authorizationCode: String
    ) : SocialNetworkLoginPayload
}
