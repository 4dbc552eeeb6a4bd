// Package `id` stands for the VK SDK's auth types (com.vk.api.sdk.auth): a_2 VKAccessToken, b_2 VKAuthCallback,
// d_2 VKAuthParams, f_2 VKScope. Plain stand-ins with the members the app reads.
package id

import android.os.Bundle
import com.vk.api.sdk.exceptions.VKAuthException
import com.vk.dto.common.id.UserId

class a_2(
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

interface b_2 {
    fun b(token: a_2)
    fun a(authException: VKAuthException)
}

enum class f_2 { EMAIL, OFFLINE }

class d_2(val appId: Int, val scope: Collection<f_2>) {
    private fun toBundle() = Bundle().apply {
        putInt("client_id", appId)
        putString("scope", scope.joinToString(",") { it.name.lowercase() })
    }

    /** The extras of the VK app's sign-in intent. */
    fun e(): Bundle = toBundle()

    /** The same, for the web view sign-in screen. */
    fun d(): Bundle = toBundle()
}
