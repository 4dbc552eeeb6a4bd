/*
 * Shows the order screen's AlertDialogs over an Activity. Each helper builds and shows its dialog
 * at once and returns no handle to it. Buttons with a null listener only close the dialog, and the
 * rest run the caller's callbacks.
 */
package dialogs

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import ru.zenvinex.app.R

// The order screen's dialogs (order2.OrderFragment).

fun Activity.showConfirmationDialog(title: String, message: String, onConfirm: () -> Unit) {
    // Cancel, or dismissing the dialog, skips onConfirm.
    AlertDialog.Builder(this).setTitle(title).setMessage(message)
        .setPositiveButton(android.R.string.ok) { _, _ -> onConfirm() }
        .setNegativeButton(android.R.string.cancel, null)
        .show()
}

/** Either choice first confirms the dialog, then starts the exchange or the refund. */
fun Activity.showExchangeRefundDialog(
    title: String,
    message: String,
    onConfirm: () -> Unit,
    onExchange: () -> Unit,
    onRefund: () -> Unit,
) {
    // Dismissing the dialog without tapping a button runs none of the three callbacks.
    AlertDialog.Builder(this).setTitle(title).setMessage(message)
        .setPositiveButton(R.string.exchange) { _, _ -> onConfirm(); onExchange() }
        .setNegativeButton(R.string.refund) { _, _ -> onConfirm(); onRefund() }
        .show()
}

/**
 * The same two buttons as showExchangeRefundDialog, without running a confirm callback first.
 */
fun Activity.showChangeRequestDialog(title: String, message: String, onExchange: () -> Unit, onRefund: () -> Unit) {
    AlertDialog.Builder(this).setTitle(title).setMessage(message)
        .setPositiveButton(R.string.exchange) { _, _ -> onExchange() }
        .setNegativeButton(R.string.refund) { _, _ -> onRefund() }
        .show()
}

/**
 * Has no title; showAlertDialog is the same with one.
 */
fun Activity.showMessageDialog(message: String) {
    AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.ok, null).show()
}

fun Activity.showAlertDialog(title: String, message: String) {
    AlertDialog.Builder(this).setTitle(title).setMessage(message).setPositiveButton(android.R.string.ok, null).show()
}

/**
 * With a null action, OK only closes the dialog.
 */
fun Activity.showInfoDialog(title: String, message: String, action: (() -> Unit)?) {
    AlertDialog.Builder(this).setTitle(title).setMessage(message)
        .setPositiveButton(android.R.string.ok) { _, _ -> action?.invoke() }
        .show()
}
