package analytics

import params.BaseParams

/** Sends one analytics event as it is. */
interface AnalyticsTracker {
    fun track(event: BaseParams)
}
