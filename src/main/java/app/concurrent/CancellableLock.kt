/*
 * A Lock2 that waits for its wrapped lock in 50 ms attempts and runs a cancellation check after
 * each failed attempt, so a waiting thread can stop waiting. An interrupt while waiting goes to
 * the handler.
 */
package app.concurrent

import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

class CancellableLock(lock: Lock, private val checkCancelled: Runnable, private val interruptedExceptionHandler: (InterruptedException) -> Unit): SimpleLock(lock) {

    companion object {
        const val DEFAULT_TIMEOUT_MS = 50L
    }

    constructor(checkCancelled: Runnable, interruptedExceptionHandler: (InterruptedException) -> Unit)
            : this(ReentrantLock(), checkCancelled, interruptedExceptionHandler)

    override fun lock() {
        try {
            // Poll the lock so that cancellation can be checked between attempts
            while (!lock.tryLock(DEFAULT_TIMEOUT_MS, TimeUnit.MILLISECONDS)) {
                checkCancelled.run()
            }
        } catch (e: InterruptedException) {
            // If the handler returns normally, lock() also returns, but the lock is not held.
            interruptedExceptionHandler(e)
        }
    }
}
