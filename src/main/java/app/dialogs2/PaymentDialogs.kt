/*
 * Shows payment failure and follow-up dialogs through DialogUtils.showSafely.
 * showPaymentErrorDialog maps a payment status string to a title and optional details, and its OK
 * button leads to showRetryDialog. The retry dialog offers a way to the order through
 * navigateToOrder. showContinueDialog also leads to the retry dialog, while showInfoDialog only
 * reports the payment status.
 */
package app.dialogs2

import android.app.Activity
import app.ext2.DialogUtils
import app.resources.StringResourceIds
import ru.zenvinex.api.booking.model.steptwo.PaymentWithCardJson
import ui.dialog2.DialogBuilder

/**
 * Nothing is shown when orderId, json or its status is null, or when the status is not one of the
 * listed values.
 */
fun Activity.showPaymentErrorDialog(orderId: String?, json: PaymentWithCardJson?, navigateToOrder: (String) -> Unit) {
    if (orderId == null) return
    if (json == null) return
    val status = json.status ?: return

    val title: String
    var details: String? = null
    // Each handled branch assigns title exactly once; details stays null for card_expired_error
    // and invalid_request. The no_money and insufficient_funds_error statuses produce the same
    // dialog.
    when (status) {
        "payment_error" -> {
            title = getString(StringResourceIds.paymentErrorTitle)
            // Only a payment_error status checks isGds to pick between two detail texts.
            details = if (json.isGds())
                getString(StringResourceIds.gdsPaymentErrorDetails)
            else
                getString(StringResourceIds.paymentErrorDetails)
        }

        "no_money" -> {
            title = getString(StringResourceIds.insufficientFundsTitle)
            details = getString(StringResourceIds.paymentErrorDetails)
        }

        "card_expired_error" -> {
            title = getString(StringResourceIds.cardExpiredTitle)
        }

        "cvv_error" -> {
            title = getString(StringResourceIds.cvvErrorTitle)
            details = getString(StringResourceIds.cardErrorDetails)
        }

        "insufficient_funds_error" -> {
            title = getString(StringResourceIds.insufficientFundsTitle)
            details = getString(StringResourceIds.paymentErrorDetails)
        }

        "issuer_error" -> {
            title = getString(StringResourceIds.issuerErrorTitle)
            details = getString(StringResourceIds.cardErrorDetails)
        }

        "invalid_request" -> {
            title = getString(StringResourceIds.invalidRequestTitle)
        }

        else -> return
    }
    // When details is null, an empty string is passed in its place.
    DialogUtils.showSafely(
        DialogBuilder(this)
            .setMessageWithTitle(details ?: "", title)
            .setPrimaryButtonRes(android.R.string.ok) { showRetryDialog(orderId, navigateToOrder) }
            .create()
    )
}

/**
 * The primary button sends orderId to navigateToOrder, while the secondary button is given no
 * callback.
 */
fun Activity.showRetryDialog(orderId: String?, navigateToOrder: (String) -> Unit) {
    if (orderId == null) return
    DialogUtils.showSafely(
        DialogBuilder(this)
            .setMessageWithTitle(getString(StringResourceIds.paymentCheckTitle), getString(StringResourceIds.paymentStatusMessage))
            .setPrimaryButtonRes(StringResourceIds.goToOrder) { navigateToOrder(orderId) }
            .setSecondaryButtonRes(android.R.string.ok)
            .create()
    )
}

fun Activity.showInfoDialog() {
    DialogUtils.showSafely(
        DialogBuilder(this)
            .setMessageWithTitle(getString(StringResourceIds.paymentInfoTitle), getString(StringResourceIds.paymentStatusMessage))
            .setPrimaryButtonRes(android.R.string.ok)
            .create()
    )
}

/**
 * When orderId is null, the OK button's callback does nothing; otherwise it opens the retry
 * dialog.
 */
fun Activity.showContinueDialog(orderId: String?, navigateToOrder: (String) -> Unit) {
    DialogUtils.showSafely(
        DialogBuilder(this)
            .setMessageWithTitle(getString(StringResourceIds.continuePaymentTitle), getString(StringResourceIds.continuePaymentMessage))
            .setPrimaryButtonRes(android.R.string.ok) { orderId?.let { showRetryDialog(it, navigateToOrder) } }
            .create()
    )
}
