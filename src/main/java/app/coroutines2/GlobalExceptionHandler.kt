/*
 * Routes uncaught coroutine exceptions to callbacks registered in a single process-wide object.
 * handleException delegates to processException, and when that reports success it throws the
 * coroutines library's internal marker so the caller treats the exception as consumed. Handlers,
 * pending exceptions and the enabled flag share one lock. While disabled, exceptions are neither
 * passed on nor recorded.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.coroutines2

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.internal.ExceptionSuccessfullyProcessed

object GlobalExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {

    /**
     * Guards handlers, pendingExceptions and enabled; notifyHandlers runs only inside this lock.
     */
    private val lock = Any()
    private val pendingExceptions = ArrayList<Throwable>()
    /**
     * Insertion order is kept, so handlers run in the order they were added.
     */
    private val handlers = LinkedHashMap<Any, (Throwable) -> Unit>()
    private var enabled = false

    /**
     * Counts any GlobalExceptionHandlerDelegate as equal, so the two are interchangeable when
     * compared.
     */
    override fun equals(other: Any?): Boolean {
        return other is GlobalExceptionHandler || other is GlobalExceptionHandlerDelegate
    }

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        if (processException(exception)) {
            throw ExceptionSuccessfullyProcessed
        }
    }

    /**
     * Passes the exception to the registered handlers while enabled; when no handler
     * is registered, the exception is kept as pending.
     */
    fun processException(exception: Throwable): Boolean {
        synchronized(lock) {
            if (!enabled) return false
            val processed = notifyHandlers(exception)
            if (processed) {
                return true
            } else {
                this.pendingExceptions.add(exception)
                return false
            }
        }
    }

    /**
     * Returns true once at least one handler ran, and false for an empty map; an exception thrown
     * by a handler escapes without the remaining handlers running.
     */
    private fun notifyHandlers(exception: Throwable): Boolean {
        var processed = false
        for (handler in handlers.values) {
            handler(exception)
            processed = true
        }
        return processed
    }

}
