// Package `hd` stands for the VK SDK's entry points (com.vk.api.sdk): g_2 is VK, j_2 VKApiConfig, q_2 its
// validation handler, n_2 VKApiManager, t_2 VKMethodCall (a_2 its builder), m_2 VKApiResponseParser.
// A plain sign-in stand-in: initialising and logging out do nothing; a sign-in screen's result is VK's
// only when it carries a token ("extra-token-data", as VK's screen answers): else the app's cancellation runs.
// VK's API is not reachable here: a call the manager executes fails with VKApiException.
package hd

import android.content.Context
import android.content.Intent
import com.vk.api.sdk.auth.VKAuthCallback

class q_2(val context: Context)

class j_2(
    val context: Context,
    val appId: Int,
    val validationHandler: q_2,
    private val version: String = "5.131",
    private val logger: com.vk.api.sdk.utils.log.Logger = com.vk.api.sdk.utils.log.Logger.Android,
) {
    private val deviceId = lazy { android.provider.Settings.Secure.getString(context.contentResolver, android.provider.Settings.Secure.ANDROID_ID) ?: "" }
    private val externalDeviceId = lazy<String?> { null }

    fun u(): String = version
    fun k(): String = java.util.Locale.getDefault().language
    fun h(): Lazy<String> = deviceId
    fun i(): Lazy<String?> = externalDeviceId
    fun m(): com.vk.api.sdk.utils.log.Logger = logger
}

/** The manager's tokens: g() the access token, l() the secondary one. */
class VKCredentials(var accessToken: String? = null, var secondaryToken: String? = null) {
    fun g(): String? = accessToken
    fun l(): String? = secondaryToken
}

open class n_2(private val config: j_2) {
    private val credentials = VKCredentials()

    fun f(): j_2 = config
    fun g(): VKCredentials = credentials

    /** The API refused the credentials: they are forgotten. */
    fun h() {
        credentials.accessToken = null
        credentials.secondaryToken = null
    }

    fun <T> d(call: t_2, parser: m_2<T>): T =
        throw com.vk.api.sdk.exceptions.VKApiException("VK API is not reachable: ${call.method}")
}

interface m_2<T>

class t_2(val method: String, val version: String, val args: Map<String, String>, val secure: Boolean, val cache: Boolean) {
    /** The method's name, by which a priority backoff ranks the call. */
    fun c(): String = method

    class a_2 {
        private var method = ""
        private var version = ""
        private var args: Map<String, String> = emptyMap()
        private var secure = false
        private var cache = false

        fun b(args: Map<String, String>) = apply { this.args = args.toMap() }
        fun n(method: String) = apply { this.method = method }
        fun p(version: String) = apply { this.version = version }
        fun o(secure: Boolean) = apply { this.secure = secure }
        fun a(cache: Boolean) = apply { this.cache = cache }
        fun c() = t_2(method, version, args, secure, cache)
    }
}

object g_2 {
    fun v(config: j_2) = Unit

    fun t(requestCode: Int, resultCode: Int, data: Intent, callback: VKAuthCallback): Boolean {
        val token = data.getStringExtra("extra-token-data")?.let(app.vk.VKAuthUtils::parseTokenData)
        val access = token?.get("access_token")?.takeIf { requestCode == 282 && resultCode == android.app.Activity.RESULT_OK } ?: return false
        callback.b(com.vk.api.sdk.auth.VKAccessToken(access, com.vk.dto.common.id.UserId(token["user_id"]?.toLongOrNull() ?: 0L), token["secret"], System.currentTimeMillis() / 1000, token["email"]))
        return true
    }

    fun r() = Unit
}
