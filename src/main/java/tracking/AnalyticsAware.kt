package tracking

/** A screen's analytics: told each time the screen is shown. */
interface AnalyticsAware {
    fun onScreenShown()
}
