/*
 * Logs support-screen analytics for navigation and button clicks. Chat and FAQ taps send a tap
 * event through sendEvent plus a RouteChangeEvent through trackEvent, tagged with section "chat"
 * or "faq". Orders send only the route change, with section "orders", and a button click sends one
 * event.
 */
package analytics

import app.analytics8.AnalyticsEventLogger
import routeevents.RouteChangeEvent
import support.SolsaZa
import support.SupportNavigator
import solsaza.SupportButtonClickEvent
import solsaza.SupportChatTapEvent
import solsaza.SupportFaqTapEvent

internal class SupportAnalyticsTracker(analyticsEventLogger: AnalyticsEventLogger) : BaseAnalyticsTracker(analyticsEventLogger), SupportNavigator, SolsaZa {

    override fun handleChat(screen: String) {
        SupportChatTapEvent(screen).logEvent()
        RouteChangeEvent(screen, section = "chat").logTimedEvent()
    }

    override fun handleFaq(screen: String) {
        SupportFaqTapEvent(screen).logEvent()
        RouteChangeEvent(screen, section = "faq").logTimedEvent()
    }

    override fun sendSupportButtonClickEvent(action: String?, source: String, destination: String, label: String) {
        SupportButtonClickEvent(action, source, destination, label).logEvent()
    }

    override fun handleOrders(screen: String) {
        RouteChangeEvent(screen, section = "orders").logTimedEvent()
    }
}
