/*
 * Builds three Step 1 passenger analytics adapters, each from the same passengers presenter and
 * analytics service. The functions differ only in the class created and the interface it is
 * returned as: FormCallbacks, ListView or ProgressView.
 */
package app.di11

import app.analytics8.AnalyticsService
import app.baggage.offers.BaggageOffersPresenter
import app.booking.passenger.Step1ActionTracker
import app.booking.passenger.Step1FieldTracker
import app.booking.passenger.Step1PassengersPresenter
import feature.callbacks.FormCallbacks
import feature.callbacks.ListView
import feature.callbacks.ProgressView

object Step1AnalyticsModuleProvider {
    fun createStep1ViewAnalytics(
        step1AnalyticsAggregator: Step1PassengersPresenter,
        analytics: AnalyticsService,
    ): FormCallbacks =
        Step1FieldTracker(step1AnalyticsAggregator, analytics)

    fun createStep1ClickAnalytics(
        step1AnalyticsAggregator: Step1PassengersPresenter,
        analytics: AnalyticsService,
    ): ListView =
        BaggageOffersPresenter(step1AnalyticsAggregator, analytics)

    fun createStep1ErrorAnalytics(
        step1AnalyticsAggregator: Step1PassengersPresenter,
        analytics: AnalyticsService,
    ): ProgressView =
        Step1ActionTracker(step1AnalyticsAggregator, analytics)
}
