/*
 * Request body for fetching link credentials; Gson writes three of its properties under the
 * shorter keys country, lang and domain.
 */
package ru.zenvinex.accountlinks.data.network.model

import com.google.gson.annotations.SerializedName

class AccountLinksCredentialsRequest(
    val clientName: String,
    @SerializedName("country") val countryCode: String,
    @SerializedName("lang") val languageCode: String,
    @SerializedName("domain") val domain: String
)
