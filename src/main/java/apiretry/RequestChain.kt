/*
 * Base for the request chains: subclasses implement execute over an ApiSession, and the helpers
 * log a message with DEBUG or WARNING level.
 */
package apiretry

import com.vk.api.sdk.VKApiManager
import com.vk.api.sdk.utils.log.Logger

abstract class RequestChain<out T>(val manager: VKApiManager) {
    abstract fun execute(args: ApiSession): T

    protected fun logDebug(msg: String, t: Throwable) {
        manager.f().m().b(Logger.LogLevel.DEBUG, msg, t)
    }

    protected fun logWarning(msg: String, t: Throwable) {
        manager.f().m().b(Logger.LogLevel.WARNING, msg, t)
    }
}
