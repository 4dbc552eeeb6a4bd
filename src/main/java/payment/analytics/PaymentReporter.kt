/*
 * Forwards payment events to the analytics service: token failures become logged errors that wrap
 * the cause, and payment-type tracking also receives the screen density read from the app info.
 */
package payment.analytics

import app.analytics3.trackPaymentPageLoad
import analytics4.BaseTicketIxreNo
import app.analytics8.AnalyticsService
import appinfo.AppInfo

class PaymentReporter(
    private val analytics: AnalyticsService,
    private val appEnvironmentRepository: AppInfo
) {

    fun reportTokenError(token: String?, cause: Throwable?) {
        // A null token appears as the text null in the message.
        analytics.logError(IllegalStateException("token: $token", cause))
    }

    fun trackPaymentTypes(
        availablePaymentTypes: List<String>,
        availableAutoRenewalPaymentTypes: Set<String>?,
        properties: BaseTicketIxreNo,
    ) {
        analytics.trackPaymentPageLoad(
            availablePaymentTypes,
            availableAutoRenewalPaymentTypes,
            properties,
            appEnvironmentRepository.screenDensity
        )
    }
}
