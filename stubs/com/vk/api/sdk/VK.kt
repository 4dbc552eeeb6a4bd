// Stands for the VK SDK's entry points (com.vk.api.sdk; the SDK is not served): VK, VKApiConfig, its
// validation handler VKDefaultValidationHandler, VKApiCredentials, VKApiManager, VKMethodCall (with its
// Builder), VKApiResponseParser. A plain sign-in stand-in: initialising and logging out do nothing; a sign-in screen's result is VK's
// only when it carries a token ("extra-token-data", as VK's screen answers): else the app's cancellation runs.
// VK's API is not reachable here: a call the manager executes fails with VKApiException.
package com.vk.api.sdk

import android.content.Context
import android.content.Intent
import com.vk.api.sdk.auth.VKAuthCallback
import com.vk.api.sdk.utils.log.Logger
import com.vk.api.sdk.auth.VKAccessToken

class VKDefaultValidationHandler(val context: Context)

class VKApiConfig(
    val context: Context,
    val appId: Int,
    val validationHandler: VKDefaultValidationHandler,
    private val version: String = "5.131",
    private val logger: Logger = Logger.Android,
) {
    private val deviceId = lazy { android.provider.Settings.Secure.getString(context.contentResolver, android.provider.Settings.Secure.ANDROID_ID) ?: "" }
    private val externalDeviceId = lazy<String?> { null }

    fun u(): String = version
    fun k(): String = java.util.Locale.getDefault().language
    fun h(): Lazy<String> = deviceId
    fun i(): Lazy<String?> = externalDeviceId
    fun m(): Logger = logger
}

/** The manager's tokens: g() the access token, l() the secondary one. */
class VKApiCredentials(var accessToken: String? = null, var secondaryToken: String? = null) {
    fun g(): String? = accessToken
    fun l(): String? = secondaryToken
}

open class VKApiManager(private val config: VKApiConfig) {
    private val credentials = VKApiCredentials()

    fun f(): VKApiConfig = config
    fun g(): VKApiCredentials = credentials

    /** The API refused the credentials: they are forgotten. */
    fun h() {
        credentials.accessToken = null
        credentials.secondaryToken = null
    }

    fun <T> d(call: VKMethodCall, parser: VKApiResponseParser<T>): T =
        throw com.vk.api.sdk.exceptions.VKApiException("VK API is not reachable: ${call.method}")
}

interface VKApiResponseParser<T>

class VKMethodCall(val method: String, val version: String, val args: Map<String, String>, val secure: Boolean, val cache: Boolean) {
    /** The method's name, by which a priority backoff ranks the call. */
    fun c(): String = method

    class Builder {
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
        fun c() = VKMethodCall(method, version, args, secure, cache)
    }
}

object VK {
    fun v(config: VKApiConfig) = Unit

    fun t(requestCode: Int, resultCode: Int, data: Intent, callback: VKAuthCallback): Boolean {
        val token = data.getStringExtra("extra-token-data")?.let(app.vk.VKAuthUtils::parseTokenData)
        val access = token?.get("access_token")?.takeIf { requestCode == 282 && resultCode == android.app.Activity.RESULT_OK } ?: return false
        callback.b(VKAccessToken(access, com.vk.dto.common.id.UserId(token["user_id"]?.toLongOrNull() ?: 0L), token["secret"], System.currentTimeMillis() / 1000, token["email"]))
        return true
    }

    fun r() = Unit
}
