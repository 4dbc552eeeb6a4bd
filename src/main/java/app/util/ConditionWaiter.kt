package app.util

import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

object ConditionWaiter {

    private val lock = ReentrantLock()
    private val condition: Condition = lock.newCondition()

    fun await() {
        try {
            // An interrupt ends the wait; the interrupt status is restored for the caller.
            lock.withLock { condition.await() }
        } catch (_: InterruptedException) {
            Thread.currentThread().interrupt()
        }
    }

    fun signal() {
        // signalAll wakes every thread currently waiting, not just one.
        lock.withLock { condition.signalAll() }
    }

}
