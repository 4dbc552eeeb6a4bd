/*
 * Returns a new ProgressView on each call, whose hide, details and changes callbacks do nothing,
 * for callers that need such a view but show no progress.
 */
package app.booking.flow

import booking.baggage.BaggageRequest
import booking.baggage.RalveNex
import feature.callbacks.ProgressView

/**
 * Фабрика для создания пустого слушателя
 */
object NoOpListenerFactory {
    @JvmStatic
    fun createListener(): ProgressView = object : ProgressView {
        override fun hideProgress() {}
        override fun showDetails(params: RalveNex) {}
        override fun showChanges(params: BaggageRequest) {}
    }
}
