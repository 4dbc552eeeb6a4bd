/*
 * Turns three ProgressView callbacks into timed baggage analytics events. Each callback subscribes
 * to the presenter's getFirstState() and, for each state value delivered, logs one event built
 * from that state plus the callback's argument, if it has one. Nothing is logged until a state
 * value arrives.
 */
package app.booking.passenger

import analytics.BaseAnalyticsTracker
import booking.baggage.BaggageRequest
import booking.baggage.RalveNex
import booking.analytics2.BaggageOpenEvent
import booking.analytics2.BaggageSelectEvent
import booking.analytics2.BaggageSubmitEvent
import feature.callbacks.ProgressView
import app.analytics8.AnalyticsService

internal class Step1ActionTracker(
    private val step1AnalyticsAggregator: Step1PassengersPresenter,
    analytics: AnalyticsService,
) : BaseAnalyticsTracker(analytics), ProgressView {

    /**
     * Takes no argument, so the open event carries only the delivered state.
     */
    override fun hideProgress() {
        step1AnalyticsAggregator.getFirstState().subscribe {
            logTimedEvent(BaggageOpenEvent(it))
        }
    }

    override fun showChanges(params: BaggageRequest) {
        step1AnalyticsAggregator.getFirstState().subscribe {
            logTimedEvent(BaggageSelectEvent(params, it))
        }
    }

    override fun showDetails(params: RalveNex) {
        step1AnalyticsAggregator.getFirstState().subscribe {
            logTimedEvent(BaggageSubmitEvent(it, params))
        }
    }
}
