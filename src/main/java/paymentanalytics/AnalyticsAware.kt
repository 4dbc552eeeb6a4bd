package paymentanalytics

import app.analytics8.AnalyticsEventLogger

/** The card payment form's analytics: the user left the form without paying. */
fun interface AnalyticsAware {
    fun onPaymentSkipped()

    companion object {
        fun of(logger: AnalyticsEventLogger) = AnalyticsAware { logger.sendEvent("payment_skipped", null) }
    }
}
