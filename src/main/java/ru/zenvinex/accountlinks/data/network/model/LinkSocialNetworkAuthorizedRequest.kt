/*
 * Request body that links a social network to an account, sending the account authToken along with
 * locale, currency and domain settings.
 */
package ru.zenvinex.accountlinks.data.network.model

import com.google.gson.annotations.SerializedName
import ru.zenvinex.api.account.model.BaseAccountRequest

data class LinkSocialNetworkAuthorizedRequest(
    val clientName: String,
    val socialNetworkId: String,
    val accessToken: String?,
    val rawPayload: Any?,
    val authToken: String,
    @SerializedName("country") val countryCode: String,
    @SerializedName("lang") val languageCode: String,
    @SerializedName("currency") val currencyCode: String,
    @SerializedName("domain") val domain: String,
    val redirectUri: String? = null
) : BaseAccountRequest()
