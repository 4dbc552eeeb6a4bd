/*
 * Blocking rate-limit contract taking a request count and a window in milliseconds.
 */
package app.throttle

interface Throttler {
    fun throttle(
        maxRequests: Int,
        windowMillis: Long
    )
}
