/*
 * Tinkoff platform credentials, serialized under the keys client_id and redirect_uri; the TYPE
 * constant holds the platform name.
 */
package ru.zenvinex.accountlinks.data.network.model

import com.google.gson.annotations.SerializedName

internal class TinkoffJsonCredentials(
    @SerializedName("client_id")
    val clientId: String,
    @SerializedName("redirect_uri")
    val redirectUri: String
) : PlatformCredentialsJson {
    companion object {
        const val TYPE = "tinkoff"
    }
}
