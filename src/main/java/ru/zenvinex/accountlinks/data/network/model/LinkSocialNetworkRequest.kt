/*
 * Request body for linking a social network to an account, carrying client locale settings, the
 * network's token and raw payload, and the account's email and password; fields without
 * SerializedName keep their Kotlin names.
 */
package ru.zenvinex.accountlinks.data.network.model

import com.google.gson.annotations.SerializedName
import ru.zenvinex.api.account.model.BaseAccountRequest

/**
 * Callers may omit cookiePolicyAccept, which defaults to true, and redirectUri, which defaults to
 * null.
 */
data class LinkSocialNetworkRequest(
    val clientName: String,
    @SerializedName("country")
    val countryCode: String,
    @SerializedName("lang")
    val languageCode: String,
    @SerializedName("currency")
    val currencyCode: String,
    @SerializedName("domain")
    val domain: String,
    @SerializedName("cookie_policy_accept")
    val cookiePolicyAccept: Boolean = true,
    val socialNetworkId: String,
    val accessToken: String,
    val rawPayload: Any?,
    val email: String,
    val password: String,
    val redirectUri: String? = null
) : BaseAccountRequest()
