/*
 * Turns push-message and orders callbacks into analytics events. Each push callback builds fixed
 * event objects and logs them, in the order written, through the BaseAnalyticsTracker helpers,
 * some through trackEvent and some through sendEvent. Orders callbacks either send a raw named
 * event through the logger or add the screen density read from AppInfo.
 */
package analytics

import app.analytics4.HomeInviteFriendClickEvent
import app.analytics4.HomeInviteFriendClickParamsEvent
import app.analytics4.HomeInviteFriendStartEvent
import app.analytics4.HomeInviteFriendStartParamsEvent
import app.analytics4.HomePageLoadSuccessEvent
import app.analytics4.HomeSalesClickEvent
import app.analytics4.HomeSalesStartEvent
import app.analytics4.HomeSearchHistoryClickEvent
import app.analytics4.HomeSearchHistoryClickParamsEvent
import app.analytics4.HomeSearchHistoryStartEvent
import app.analytics4.HomeSearchHistoryStartParamsEvent
import app.analytics4.MainScreenBookingTapEvent
import app.analytics4.MainScreenInviteFriendTapEvent
import app.analytics4.MainScreenRateAppTapEvent
import app.analytics4.MainScreenSearchHistoryTapEvent
import app.analytics4.OrdersPageLoadSuccessEvent
import app.analytics4.SearchFormAutofillEvent
import app.analytics4.ViewFlightsHomeEvent
import app.analytics4.ViewOrdersEvent
import app.analytics4.ViewProfileEvent
import app.analytics8.AnalyticsEventLogger
import app.interval.SearchQuery
import appinfo.AppInfo
import orders.OrdersAnalyticsActions
import push.api.PushMessageActions
import search.source.SearchSource

internal class CalreNoTracker(analyticsEventLogger: AnalyticsEventLogger, private val appEnvironmentRepository: AppInfo) : BaseAnalyticsTracker(analyticsEventLogger), PushMessageActions,
    OrdersAnalyticsActions {

    override fun onPushDismissed() {
        // The params variant goes through trackEvent before the plain event goes through
        // sendEvent; onPushReceived and onPushPayload follow the same order.
        HomeInviteFriendStartParamsEvent().logTimedEvent()
        HomeInviteFriendStartEvent().logEvent()
    }

    override fun onPushOpened() {
        MainScreenRateAppTapEvent().logEvent()
    }

    override fun onPushReceived() {
        HomeSearchHistoryStartParamsEvent().logTimedEvent()
        HomeSearchHistoryStartEvent().logEvent()
    }

    override fun onPushPayload(searchQuery: SearchQuery) {
        HomeSearchHistoryClickParamsEvent(searchQuery).logTimedEvent()
        HomeSearchHistoryClickEvent(searchQuery).logEvent()
    }

    override fun onPushCleared() {
        MainScreenBookingTapEvent().logEvent()
    }

    /**
     * Three events go out here: the params event through trackEvent, then two plain events through
     * sendEvent.
     */
    override fun onPushReset() {
        HomeInviteFriendClickParamsEvent().logTimedEvent()
        HomeInviteFriendClickEvent().logEvent()
        MainScreenInviteFriendTapEvent().logEvent()
    }

    /**
     * scale is sent as the autofill event's deep link.
     */
    override fun onPushAction(scale: String?, searchQuery: SearchQuery, source: SearchSource) {
        // Only this one event is logged, through trackEvent, and a null scale is forwarded as it
        // is.
        SearchFormAutofillEvent(link = scale, searchQuery = searchQuery, source = source).logTimedEvent()
    }

    override fun onPushRefresh() {
        HomeSalesStartEvent().logTimedEvent()
    }

    override fun onPushTokenUpdated(sourceName: String?, vehicle: String?) {
        // sourceName and vehicle go only into the page-load event; the view event that follows
        // carries no arguments.
        HomePageLoadSuccessEvent(sourceName, vehicle).logTimedEvent()
        ViewFlightsHomeEvent().logEvent()
    }

    override fun onPushSyncStarted() {
        MainScreenSearchHistoryTapEvent().logEvent()
    }

    override fun onPushError(landingUrlTab: String) {
        HomeSalesClickEvent(landingUrlTab).logTimedEvent()
    }

    override fun onPushSyncFinished() {
        ViewProfileEvent().logEvent()
    }

    override fun onOrdersClicked(place: String) {
        val aliases = mapOf("place" to place)
        // Sent by name through the logger's trackEvent with a one-entry map rather than an event
        // class; for example, place "menu" gives {"place": "menu"}.
        logger.trackEvent("orders.click", aliases)
    }

    override fun onOrdersPageLoaded(completed: Boolean) {
        // Screen density is read from AppInfo on each call and sent alongside completed.
        OrdersPageLoadSuccessEvent(completed, appEnvironmentRepository.screenDensity).logTimedEvent()
        ViewOrdersEvent().logEvent()
    }
}
