package app.util

import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

object ConditionWaiter {

    private val lock = ReentrantLock()
    private val condition: Condition = lock.newCondition()

    fun await() {
        try {
            // An interrupt ends the wait quietly, so the caller returns as if signalled.
            lock.withLock { condition.await() }
        } catch (_: InterruptedException) {}
    }

    fun signal() {
        // signalAll wakes every thread currently waiting, not just one.
        lock.withLock { condition.signalAll() }
    }

}
