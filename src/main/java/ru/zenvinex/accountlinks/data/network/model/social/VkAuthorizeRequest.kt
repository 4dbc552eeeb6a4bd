/*
 * Describes a VK sign-in request body for Gson. Country, language, currency and domain go under
 * short JSON names, and socialNetworkId defaults to VK's id. The login payload is carried
 * alongside a separate access token.
 */
package ru.zenvinex.accountlinks.data.network.model.social

import com.google.gson.annotations.SerializedName
import ru.zenvinex.core.main.model.SocialNetworkEnum

data class VkAuthorizeRequest(
    override val clientName: String,
    @SerializedName("country")
    override val countryCode: String,
    @SerializedName("lang")
    override val languageCode: String,
    @SerializedName("currency")
    override val currencyCode: String,
    @SerializedName("domain")
    override val domain: String,
    override val socialNetworkId: String = SocialNetworkEnum.VK.id,
    @SerializedName("email")
    override val email: String? = null,
    override val rawPayload: VkLoginPayload,
    val accessToken: String
) : SocialNetworkAuthorizeRequest() {

    /**
     * VK login fields; secret and email may be null.
     */
    class VkLoginPayload(
        val accessToken: String,
        val userId: Int,
        val secret: String?,
        val isValid: Boolean,
        val created: Long,
        val email: String?
    ) : SocialNetworkLoginPayload
}
