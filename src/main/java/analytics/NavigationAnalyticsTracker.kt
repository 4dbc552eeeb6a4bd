/*
 * Maps hotel-search callbacks to hotel analytics events, with one event class per callback, and
 * logs each through the BaseAnalyticsTracker helpers. Most events go through trackEvent; the back
 * event goes through sendEvent.
 */
package analytics

import app.analytics.events3.HotelSearchEvents
import app.analytics.events3.HotelSubmitParams
import app.analytics.events3.HotelsClickedParams
import app.analytics8.AnalyticsEventLogger
import hotelevents.HotelSubmitEvent
import hotelevents.HotelSubmitParamsEvent
import hotelevents.HotelsBackEvent
import hotelevents.HotelsClickedEvent
import hotelevents.HotelsFilterEvent
import hotelevents.HotelsScreenOpenEvent

internal class NavigationAnalyticsTracker(analyticsEventLogger: AnalyticsEventLogger) : BaseAnalyticsTracker(analyticsEventLogger), HotelSearchEvents {

    override fun sendHotelsClickedEvent(params: HotelsClickedParams) {
        HotelsClickedEvent(params).logTimedEvent()
    }

    override fun sendHotelsScreenOpenEvent() {
        HotelsScreenOpenEvent().logTimedEvent()
    }

    override fun sendHotelsBackEvent() {
        HotelsBackEvent().logEvent()
    }

    override fun sendHotelsFilterEvent(addition: Boolean, destination: String) {
        HotelsFilterEvent(addition, destination).logTimedEvent()
    }

    /**
     * Submitting logs two events built from the same params: the params event through sendEvent
     * first, then the submit event through trackEvent.
     */
    override fun sendHotelsSubmitEvent(params: HotelSubmitParams) {
        HotelSubmitParamsEvent(params).logEvent()
        HotelSubmitEvent(params).logTimedEvent()
    }
}
