/*
 * Process-wide sliding-window limiter: one shared deque keeps the times of the last maxRequests
 * calls, and a call sleeps until the oldest of them is windowMillis old. The methods are
 * synchronized, so a sleeping caller holds the lock and other callers queue behind it.
 */
package app.throttle

import android.os.SystemClock
import java.util.ArrayDeque

object RequestThrottler : Throttler {
    private val timestamps = ArrayDeque<Long>()

    @Synchronized
    override fun throttle(maxRequests: Int, windowMillis: Long) {
        // Growing pads the front with zeros that act as long-past calls; shrinking drops the
        // oldest entries. With maxRequests 0 the deque empties, the new entry is removed straight
        // away, and every call sleeps the full window.
        resizeWindow(maxRequests)

        // Sleep if needed
        val now = SystemClock.elapsedRealtime()

        timestamps.addLast(now)

        val oldest = timestamps.removeFirst()

        val durationSinceOldest = now - oldest

        // For example, with a limit of 3, a window of 1000, timestamps [100, 200, 300] and now
        // 350, the 100 entry is removed and the call sleeps 750 ms.
        val sleepMs = windowMillis - durationSinceOldest

        if (sleepMs > 0) {
            Thread.sleep(sleepMs)
            // Record when the request actually goes out, not when the call arrived.
            if (timestamps.isNotEmpty()) {
                timestamps.removeLast()
                timestamps.addLast(SystemClock.elapsedRealtime())
            }
        }
    }

    @Synchronized
    private fun resizeWindow(maxSize: Int) {
        if (maxSize == timestamps.size) {
            return
        } else if (maxSize > timestamps.size) {
            val sizeDifference = maxSize - timestamps.size

            repeat(sizeDifference) {
                timestamps.addFirst(0)
            }
        } else {
            val sizeDifference = timestamps.size - maxSize

            repeat(sizeDifference) {
                timestamps.removeFirst()
            }
        }
    }
}
