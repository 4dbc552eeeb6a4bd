// Stands for the VK SDK's auth types (com.vk.api.sdk.auth; the SDK is not served): VKAccessToken, VKAuthCallback,
// VKAuthParams, VKScope. Plain stand-ins with the members the app reads.
package com.vk.api.sdk.auth

import android.os.Bundle
import com.vk.api.sdk.exceptions.VKAuthException
import com.vk.dto.common.id.UserId

class VKAccessToken(
    private val accessToken: String,
    private val userId: UserId,
    private val secret: String?,
    private val created: Long,
    private val email: String?,
) {
    fun b(): String = accessToken
    fun f(): UserIdValue = UserIdValue(userId.value)
    fun e(): String? = secret
    fun g(): Boolean = accessToken.isNotEmpty()
    fun c(): Long = created
    fun d(): String? = email

    class UserIdValue(private val value: Long) {
        fun a(): Long = value
    }
}

interface VKAuthCallback {
    fun b(token: VKAccessToken)
    fun a(authException: VKAuthException)
}

enum class VKScope { EMAIL, OFFLINE }

class VKAuthParams(val appId: Int, val scope: Collection<VKScope>) {
    private fun toBundle() = Bundle().apply {
        putInt("client_id", appId)
        putString("scope", scope.joinToString(",") { it.name.lowercase() })
    }

    /** The extras of the VK app's sign-in intent. */
    fun e(): Bundle = toBundle()

    /** The same, for the web view sign-in screen. */
    fun d(): Bundle = toBundle()
}
