package app.analytics8

interface AnalyticsService : MessageLogger, EventTracker, ParamsTracker {

    fun setUserProperty(name: String, property: Any?)

    val sessionParams: Map<String, Any?>

    fun sendErrorEvent(ex: Throwable)

    fun logError(e: Throwable)

    /**
     * Runs the block with this service as receiver.
     */
    fun runWithAnalytics(code: AnalyticsService.() -> Unit)
}
