/*
 * Logs receipt-dialog analytics: choosing a receipt action or a currency sends one alert event
 * through trackEvent, tagged with type "example_app" and with the app name as its title.
 */
package analytics

import alerts.SystemAlertClickEvent
import alerts.SystemAlertShowEvent
import android.content.Context
import app.analytics8.AnalyticsEventLogger
import app.receipt.ReceiptAction
import app.receipt.ReceiptActionListener
import railway.analytics.AppStrings

internal class PaymentAnalyticsTracker(context: Context, analyticsEventLogger: AnalyticsEventLogger) :
        BaseAnalyticsTracker(analyticsEventLogger),
        ReceiptActionListener {

    /**
     * Resolved once at construction from the Context, so every event reuses the same title string.
     */
    private val appName = context.getString(AppStrings.appName)

    /**
     * The when has one branch per ReceiptAction value; for example, CLOSE yields "close".
     */
    private fun ReceiptAction.toActionName(): String {
        return when (this) {
            ReceiptAction.DOWNLOAD -> "download"
            ReceiptAction.CLOSE -> "close"
        }
    }

    override fun onActionChosen(state: ReceiptAction, currency: String) {
        val event = SystemAlertClickEvent(
            type = "example_app",
            state = state.toActionName(),
            title = appName,
            currency = currency,
        )
        event.logTimedEvent()
    }

    override fun onCurrencyChosen(currency: String) {
        val event = SystemAlertShowEvent(
            type = "example_app",
            title = appName,
            currency = currency,
        )
        event.logTimedEvent()
    }
}
