/*
 * Declares the lifecycle hooks, event logging, flushing and user identification that an analytics
 * tracker implements.
 */
package app.analytics7

import java.io.Serializable

interface AnalyticsTracker {
    fun onStart()
    fun onStop()
    fun onResume()
    fun onPause()
    fun logEvent(category: String?, action: String?, value: Serializable?)
    fun flush()
    fun setUserId(userId: String)
}
