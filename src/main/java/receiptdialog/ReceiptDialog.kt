/*
 * Shows a receipt's fields in an alert dialog whose two buttons report DOWNLOAD or CLOSE to the
 * caller.
 */
package receiptdialog

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import app.receipt.ReceiptAction
import receipt.ReceiptData
import ru.zenvinex.app.R

/** Shows the receipt's data (one line a field); the chosen button goes to [onAction]. */
fun Activity.showReceiptDialog(title: String, receipt: ReceiptData, type: String, onAction: (ReceiptAction) -> Unit) {
    // Empty fields are filtered out below, but the period line always contains " - ", so it still
    // shows when both dates are empty.
    val lines = listOf(type, receipt.orderNumber, receipt.email, receipt.phone, receipt.amount, "${receipt.from} - ${receipt.to}")
    AlertDialog.Builder(this)
        .setTitle(title)
        .setMessage(lines.filter { it.isNotEmpty() }.joinToString("\n"))
        .setPositiveButton(R.string.receipt_download) { _, _ -> onAction(ReceiptAction.DOWNLOAD) }
        .setNegativeButton(R.string.receipt_close) { _, _ -> onAction(ReceiptAction.CLOSE) }
        .show()
}
