/*
 * Turns three FormCallbacks into timed additional-fares analytics events. Each callback subscribes
 * to the presenter's getFirstState() and logs one event per delivered state value, pairing that
 * state with the callback's argument. The argument type picks the event: CabinPrice gives the
 * tab-click event, SegmentDetails the scroll event and FareOption the select event.
 */
package app.booking.passenger

import analytics.BaseAnalyticsTracker
import booking.baggage.CabinPrice
import booking.baggage.FareOption
import booking.baggage.SegmentDetails
import feature.callbacks.FormCallbacks
import app.analytics.booking.AdditionalFaresScrollEvent
import app.analytics.booking.AdditionalFaresSelectEvent
import app.analytics.booking.AdditionalFaresTabClickEvent
import app.analytics8.AnalyticsService

internal class Step1FieldTracker(
    private val step1AnalyticsAggregator: Step1PassengersPresenter,
    analytics: AnalyticsService,
) : BaseAnalyticsTracker(analytics), FormCallbacks {

    override fun onResultReceived(params: CabinPrice) {
        step1AnalyticsAggregator.getFirstState().subscribe {
            logTimedEvent(AdditionalFaresTabClickEvent(params, it))
        }
    }

    override fun onStatusChanged(param: SegmentDetails) {
        step1AnalyticsAggregator.getFirstState().subscribe {
            logTimedEvent(AdditionalFaresScrollEvent(param, it))
        }
    }

    override fun onDetailsLoaded(param: FareOption) {
        step1AnalyticsAggregator.getFirstState().subscribe {
            logTimedEvent(AdditionalFaresSelectEvent(param, it))
        }
    }
}
