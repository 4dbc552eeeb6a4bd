/*
 * Defines the home.sales.click event, sending the landing tab argument under the url key.
 */
package app.analytics4

import params.AnalyticsEvent

class HomeSalesClickEvent(landingUrlTab: String) : AnalyticsEvent() {
    override val eventName get() = "home.sales.click"

    init {
        put("url", landingUrlTab)
    }

}
