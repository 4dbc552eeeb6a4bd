package analytics

import app.panel.PanelState
import app.whatsnew.WhatsNewClickEvent
import app.whatsnew.WhatsNewCloseEvent
import app.whatsnew.WhatsNewOpenEvent
import app.whatsnew.WhatsNewShowEvent
import eventlogger.AnalyticsEventLogger
import ui.view.ViewCallbacks

/**
 * The "what's new" banner of the search tab (MainScreenViewModel): a tap on the banner or its close
 * button, the banner shown, and the content opened and closed.
 */
internal class WhatsNewAnalytics(analyticsEventLogger: AnalyticsEventLogger) : BaseAnalyticsTracker(analyticsEventLogger), ViewCallbacks {

    override fun render(state: PanelState) = logTimedEvent(WhatsNewClickEvent(state))

    override fun onClose() = logTimedEvent(WhatsNewCloseEvent())

    override fun onRefresh() = logTimedEvent(WhatsNewShowEvent())

    override fun onBack() = logTimedEvent(WhatsNewOpenEvent())
}
