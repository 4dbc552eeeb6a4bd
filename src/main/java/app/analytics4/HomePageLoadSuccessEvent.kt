/*
 * Defines the home.page_load.success event, passing the nullable agent and tag values straight to
 * put.
 */
package app.analytics4

import params.AnalyticsEvent

class HomePageLoadSuccessEvent(agent: String?, tag: String?) :
    AnalyticsEvent() {

    override val eventName get() = "home.page_load.success"

    init {
        put("agent", agent)
        put("tag", tag)
    }

}
