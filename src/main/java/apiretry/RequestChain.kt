package apiretry

import com.vk.api.sdk.VKApiManager

/**
 * Each step overrides execute; log output goes through manager.
 */
abstract class RequestChain<out T>(val manager: VKApiManager) {
    abstract fun execute(args: ApiSession): T

    protected fun logDebug(msg: String, t: Throwable) {
        manager.f().m().b(com.vk.api.sdk.utils.log.Logger.LogLevel.DEBUG, msg, t)
    }

    protected fun logWarning(msg: String, t: Throwable) {
        manager.f().m().b(com.vk.api.sdk.utils.log.Logger.LogLevel.WARNING, msg, t)
    }
}
