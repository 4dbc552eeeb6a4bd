/*
 * Google credentials whose app id and redirect URI come from snake_case JSON keys; TYPE ties this
 * class to the google label in the adapter factory.
 */
package ru.zenvinex.accountlinks.data.network.model

import com.google.gson.annotations.SerializedName

class GoogleJsonCredentials(
    @SerializedName("app_id")
    val appId: String,
    @SerializedName("redirect_uri")
    val redirectUri: String
) : PlatformCredentialsJson {

    companion object {
        const val TYPE = "google"
    }
}
