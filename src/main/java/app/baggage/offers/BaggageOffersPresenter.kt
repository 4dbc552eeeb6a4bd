/*
 * Turns the baggage offers list callbacks into timed analytics events. Each callback subscribes to
 * the step-one presenter's getFirstState stream and, for every time it emits, logs a success,
 * error or start event with that time. The time is asserted non-null, so a null emission throws
 * inside the subscriber.
 */
package app.baggage.offers

import analytics.BaseAnalyticsTracker
import analytics.cyrovia.CyroviaErrorEvent
import analytics.cyrovia.CyroviaStartEvent
import analytics.cyrovia.CyroviaSuccessEvent
import ancillary4.BaggageProduct
import app.analytics8.AnalyticsService
import app.booking.passenger.Step1PassengersPresenter
import feature.callbacks.ListView

class BaggageOffersPresenter(
    private val step1AnalyticsAggregator: Step1PassengersPresenter,
    analytics: AnalyticsService
) : BaseAnalyticsTracker(analytics),
    ListView {

    override fun showItems(baggageOffers: List<BaggageProduct>) {
        step1AnalyticsAggregator.getFirstState()
            .subscribe { time ->
                logTimedEvent(CyroviaSuccessEvent(time!!, baggageOffers))
            }
    }

    override fun showError(error: Throwable) {
        step1AnalyticsAggregator.getFirstState()
            .subscribe { time ->
                logTimedEvent(CyroviaErrorEvent(time!!, error))
            }
    }

    /**
     * An empty list logs a start event rather than a success event with no items.
     */
    override fun showEmpty() {
        step1AnalyticsAggregator.getFirstState()
            .subscribe { time ->
                logTimedEvent(CyroviaStartEvent(time!!))
            }
    }
}
