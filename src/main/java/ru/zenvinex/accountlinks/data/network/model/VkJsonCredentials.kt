/*
 * VK platform credentials, whose single field is serialized as app_id; the TYPE constant holds the
 * platform name.
 */
package ru.zenvinex.accountlinks.data.network.model

import com.google.gson.annotations.SerializedName

internal class VkJsonCredentials(
    @SerializedName("app_id")
    val appId: String
) : PlatformCredentialsJson {
    companion object {
        const val TYPE = "vk"
    }
}
