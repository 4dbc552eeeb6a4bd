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
     * Resolved once at construction and reused for every event.
     */
    private val appName = context.getString(AppStrings.appName)

    private fun ReceiptAction.toActionName(): String {
        // This is an exhaustive when, so a new ReceiptAction value must get a name here or this
        // will not compile.
        return when (this) {
            ReceiptAction.DOWNLOAD -> "download"
            ReceiptAction.CLOSE -> "close"
        }
    }

    override fun onActionChosen(state: ReceiptAction, currency: String) {
        // The currency travels in the rating field and appName as vehicle, and starsCnt is always
        // null.
        val event = SystemAlertClickEvent(
            source = "example_app",
            action = state.toActionName(),
            vehicle = appName,
            rating = currency,
            starsCnt = null
        )
        event.logTimedEvent()
    }

    override fun onCurrencyChosen(currency: String) {
        // The currency goes into model and appName into deviceModel, and variant is always null.
        val event = SystemAlertShowEvent(
            sourceName = "example_app",
            deviceModel = appName,
            model = currency,
            variant = null
        )
        event.logTimedEvent()
    }
}
