/*
 * Contract for reporting a failure or completion, each with analytics service and preference
 * store.
 */
package app.core

import app.analytics8.AnalyticsService

interface ErrorHandler {
    fun onError(error: Throwable, service: AnalyticsService, store: PreferenceStore)
    fun onFinished(service: AnalyticsService, store: PreferenceStore)
}
