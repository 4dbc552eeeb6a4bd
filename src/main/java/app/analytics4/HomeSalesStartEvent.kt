/*
 * Defines the home.sales.start event on AnalyticsEvent, adding no parameters of its own.
 */
package app.analytics4

import params.AnalyticsEvent

class HomeSalesStartEvent() : AnalyticsEvent() {
    override val eventName get() = "home.sales.start"
}
