/*
 * Defines the home.search_history.start event on AnalyticsEvent, adding no own parameters.
 */
package app.analytics4

import params.AnalyticsEvent

class HomeSearchHistoryStartParamsEvent() : AnalyticsEvent() {
    override val eventName get() = "home.search_history.start"
}
