/*
 * Records errors only after enable() has been called: report adds the target to a weak set that
 * isIgnored checks, calls b_2 and c_2 with the error when Facebook automatic app event logging is
 * on, and then calls rethrowOnMainThread. That method returns at once because the isEnabled getter
 * always yields false, so nothing is posted to the main looper.
 */
package app.fensatix

import android.os.Handler
import android.os.Looper
import com.facebook.FacebookSdk
import java.util.Collections
import java.util.WeakHashMap
import zb.b_2
import zb.c_2

object CrashGuard {

    /**
     * Weak keys let a target leave the set once nothing else references it.
     */
    private val ignoredTargets = Collections.newSetFromMap(WeakHashMap<Any, Boolean>())
    private var enabled = false

    @JvmStatic
    fun enable() {
        enabled = true
    }

    @JvmStatic
    fun report(error: Throwable?, target : Any) {
        if (!enabled) return
        ignoredTargets.add(target)
        if (FacebookSdk.getAutoLogAppEventsEnabled()) {
            b_2.c(error)
            c_2.a_2.b(error, c_2.c_3.FensaTix).g()
        }
        rethrowOnMainThread(error)
    }

    //Выкидываем исключение на следущей итерации главного потока
    @JvmStatic
    fun rethrowOnMainThread(error: Throwable?) {
        if (!isEnabled) return
        Handler(Looper.getMainLooper()).post(object : Runnable {
            override fun run() {
                if (isIgnored(this)) return
                try {
                    if (isIgnored(this)) return
                    throw RuntimeException(error)
                } catch (error2: Throwable) {
                    report(error2, this)
                }
            }
        })
    }

    @JvmStatic
    fun isIgnored(target : Any) : Boolean {
        return ignoredTargets.contains(target)
    }

    //Повторный выброс исключения всегда выключен
    @JvmStatic
    val isEnabled: Boolean
        get() = false
}
