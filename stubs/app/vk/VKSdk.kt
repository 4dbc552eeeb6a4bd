// Stand-in for the VK sign-in SDK that auth.vk.VkAuthProvider calls (a sign-in SDK, not served by the
// registry under these names). A returned sign-in is VK's only when it carries a token ("extra-token-data", as
// VK's screen answers); else the caller reports it as cancelled. Sign-out does nothing.
package app.vk

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.vk.api.sdk.exceptions.VKAuthException
import com.vk.dto.common.id.UserId

class VKAuthStrategy(val context: Context)

class VKAuthConfig(val context: Context, val appId: Int, val strategy: VKAuthStrategy)

enum class VKScope { EMAIL, OFFLINE }

class VKAuthToken(val accessToken: String, val userId: UserId, val secret: String?, val isValid: Boolean, val created: Long)

interface VKAuthListener {
    fun onFailure(authException: VKAuthException)
    fun onSuccess(token: VKAuthToken)
}

/** The sign-in request: the app id and the scopes, as intent extras. */
class VKAuthParams(val appId: Int, val scopes: Set<VKScope>) {
    val extra: Bundle
        get() = Bundle().apply {
            putInt("client_id", appId)
            putString("scope", scopes.joinToString(",") { it.name.lowercase() })
        }
    val extras: Bundle get() = Bundle().apply { putBundle("vk_auth_params", extra) }
}

object VKSdk {
    var config: VKAuthConfig? = null
        private set

    fun initialize(config: VKAuthConfig) {
        this.config = config
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent, callback: VKAuthListener): Boolean {
        val token = data.getStringExtra("extra-token-data")?.let(VKAuthUtils::parseTokenData)
        val access = token?.get("access_token")?.takeIf { requestCode == 282 && resultCode == android.app.Activity.RESULT_OK } ?: return false
        callback.onSuccess(VKAuthToken(access, UserId(token["user_id"]?.toLongOrNull() ?: 0L), token["secret"], true, System.currentTimeMillis() / 1000))
        return true
    }

    fun logout() {}
}

object VKAuthUtils {
    /** "a=1&b=2" as a map. */
    fun parseTokenData(data: String): Map<String, String> =
        data.split('&').mapNotNull { part -> part.split('=', limit = 2).takeIf { it.size == 2 }?.let { it[0] to Uri.decode(it[1]) } }.toMap()

    fun isAppInstalled(context: Context, packageName: String): Boolean =
        runCatching { context.packageManager.getPackageInfo(packageName, 0) }.isSuccess

    fun canHandleIntent(context: Context, action: String, uri: Uri?, packageName: String): Boolean =
        context.packageManager.queryIntentActivities(Intent(action, uri).setPackage(packageName), 0).isNotEmpty()
}
