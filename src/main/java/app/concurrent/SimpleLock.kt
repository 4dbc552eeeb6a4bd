/*
 * Lock2 that forwards to a java.util.concurrent Lock, a new ReentrantLock by default. The lock is
 * protected so subclasses can use it directly.
 */
package app.concurrent

import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

open class SimpleLock(
    protected val lock: Lock = ReentrantLock()
) : Lock2 {
    override fun lock() {
        lock.lock()
    }

    override fun unlock() {
        lock.unlock()
    }
}
