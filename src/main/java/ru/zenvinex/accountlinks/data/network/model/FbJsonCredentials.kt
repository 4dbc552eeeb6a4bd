/*
 * Credentials for the fb platform, holding only an app id read from app_id; TYPE is the label the
 * adapter factory matches.
 */
package ru.zenvinex.accountlinks.data.network.model

import com.google.gson.annotations.SerializedName

class FbJsonCredentials(
    @SerializedName("app_id")
    val appId: String
): PlatformCredentialsJson {

    companion object {
        const val TYPE = "fb"
    }
}
