package app.analytics8

interface AnalyticsService : MessageLogger, EventTracker, ParamsTracker {

    fun setUserProperty(name: String, property: Any?)

    val sessionParams: Map<String, Any?>

    fun sendErrorEvent(ex: Throwable)

    fun logError(e: Throwable)

    /** A new push token, handed to the trackers that follow it. */
    fun trackToken(token: String)

    fun trackEvent(eventName: String, eventParams: Map<String, Any?>?)

    /**
     * The application came to the foreground (start) or left it (stop); tag names the app, and
     * the account state is the one at that moment.
     */
    fun startSession(tag: String, accountId: Long, isAuthorized: Boolean)

    fun stopSession(tag: String, accountId: Long, isAuthorized: Boolean)

    /**
     * Runs the block with this service as receiver.
     */
    fun runWithAnalytics(code: AnalyticsService.() -> Unit)
}
