/*
 * Sends the step-2 flow properties event using the first value the injected provider emits.
 */
package payment.analytics

import app.analytics.events3.FlowPropertiesEvents
import analytics4.BaseTicketIxreNo
import app.calendar.callback.DayProvider
import io.reactivex.disposables.Disposable

class PaymentStep2Tracker(
    private val getStep2BaseTicketAnalyticsParamUseCase: DayProvider,
    private val step2PaymentAnalytics: FlowPropertiesEvents
) {
    private fun subscribe(consumer: (BaseTicketIxreNo) -> Unit): Disposable {
        // firstElement takes one item and then stops the upstream; if the source emits nothing, no
        // event is sent.
        return getStep2BaseTicketAnalyticsParamUseCase().firstElement().doOnSuccess {
            consumer(it)
        }.subscribe()
    }

    fun track() {
        subscribe {
            step2PaymentAnalytics.sendFlowPropertiesEvent(it)
        }
    }
}
