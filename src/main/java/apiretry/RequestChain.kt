package apiretry

import hd.n_2

/**
 * Each step overrides execute; log output goes through manager.
 */
abstract class RequestChain<out T>(val manager: n_2) {
    abstract fun execute(args: ApiSession): T

    protected fun logDebug(msg: String, t: Throwable) {
        manager.f().m().b(rd.b_2.b_3.DEBUG, msg, t)
    }

    protected fun logWarning(msg: String, t: Throwable) {
        manager.f().m().b(rd.b_2.b_3.WARNING, msg, t)
    }
}
