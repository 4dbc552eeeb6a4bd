package routeevents

import params.AnalyticsEvent

/**
 * A move from a screen to one of the app's sections (chat, faq, orders).
 */
class RouteChangeEvent(screen: String, section: String) : AnalyticsEvent() {

    override fun eventName() = "route.change"

    init {
        putParam("screen", screen)
        putParam("section", section)
    }
}
