/*
 * Maps a screen key and its payload to the Intent that opens that screen, and returns null for
 * unknown keys or payloads of the wrong type. The isNewBookingEnabled flag chooses between the
 * booking flow and the older order screens for the booking keys. Where the payload is an
 * ActionRequest, its id is passed on to the opened screen.
 */
package app.dialog

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.fragment.app.FragmentActivity
import app.navigation3.AppRouter.ActionRequest
import app.pdf.PdfData
import legal.FlaggedData
import legal.FlaggedDataExtractor
import ru.zenvinex.activities.NavHostActivity
import ru.zenvinex.fares_table.view.AirlineFaresTableActivity
import ru.zenvinex.main.MainActivity
import ru.zenvinex.mainflow.BookingFlowActivity
import ru.zenvinex.mainflow.FlowStep
import ru.zenvinex.mainflow.common.view.OrderActivity
import ru.zenvinex.mainflow.common.view.ViewEvent
import ru.zenvinex.daltenex.DalteNexActivity
import ru.zenvinex.daltenex.DalteNexActivityParams

object IntentRouter {

    /**
     * Only a MainActivity caller gets an order intent; from any other activity this yields null.
     */
    private fun mainOrderIntent(activity: FragmentActivity, data: Any?) = if (activity is MainActivity) OrderActivity.createIntent(activity, data as? ViewEvent) else null

    private fun notificationSettingsIntent(activity: FragmentActivity): Intent {
        val intent = Intent()
        intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
        return intent
    }

    /**
     * A payload that is not an ActionRequest goes to the generic action intent. An ActionRequest
     * needs an Int payload, which becomes the agreement id with the request id attached; otherwise
     * the result is null.
     */
    private fun webViewActionsIntent(activity: FragmentActivity, data: Any?) = when {
        data !is ActionRequest -> NavHostActivity.createActionIntent(activity, data)
        data is ActionRequest -> {
            val agreementId = (data.data as? Int)?.toInt()
            if (agreementId != null) {
                val token = data.id
                NavHostActivity.createAgreementIntent(activity, agreementId, requestId = token)
            } else null
        }
        else -> null
    }

    fun routeTo(activity: FragmentActivity, screenKey: String?, data: Any?, isNewBookingEnabled: Boolean): Intent? = when (screenKey) {
        "SECOND_STEP" -> {
            // With the flag off, this key opens the order screen only when called from
            // MainActivity.
            if (isNewBookingEnabled) BookingFlowActivity.createIntent(activity, data as? FlowStep)
            else mainOrderIntent(activity, data)
        }

        "BOOKING",
        "ORDER" -> {
            if (isNewBookingEnabled) BookingFlowActivity.createIntent(activity, data as? FlowStep)
            else OrderActivity.createIntent(activity, data as? ViewEvent)
        }

        "WEB_VIEW_ACTIONS" -> webViewActionsIntent(activity, data)

        "TURN_ON_NOTIFICATIONS" -> notificationSettingsIntent(activity)

        "TARIFF" -> AirlineFaresTableActivity.createIntent(activity, data)

        "CARD_PAYMENT" -> OrderActivity.createIntent(activity, data as? ViewEvent)

        "VIEW_PDF" -> {
            // A payload that is not FlaggedData passes null to the extractor, and a null result
            // gives no intent.
            val pdfData = FlaggedDataExtractor.extract(data as? FlaggedData<PdfData>, true)
            if (pdfData != null) NavHostActivity.createPdfIntent(activity, pdfData) else null
        }

        "AGREEMENT_REFUND" -> NavHostActivity.createAgreementIntent(activity, 303, data)

        "URL" -> {
            // Any installed browser app can take the URL, which is built from the payload's
            // toString(). NEW_TASK starts the browser in its own task.
            val intent = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_BROWSER)
            intent.data = Uri.parse(data.toString())
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent
        }

        "SECURE_3DS" -> {
            // This key needs an ActionRequest carrying DalteNexActivityParams; the request id goes
            // to the activity along with the params.
            if (data is ActionRequest) {
                val params = data.data as? DalteNexActivityParams
                if (params != null) DalteNexActivity.createIntent(activity, data.id, params) else null
            } else null
        }

        else -> null
    }
}
