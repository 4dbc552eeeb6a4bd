/*
 * Shows the payment details block's messages as alert dialogs with a title, a message and an OK
 * button that only closes them. The info, warning and error variants render identically; the
 * breakdown variants first flatten their rows into text.
 */
package paymentdialogs

import android.app.Activity
import androidx.appcompat.app.AlertDialog

// Dialogs of the order screen's payment details block (order2.OrderFragment).

private fun Activity.showMessage(message: String, title: String) {
    AlertDialog.Builder(this).setTitle(title).setMessage(message).setPositiveButton(android.R.string.ok, null).show()
}

fun Activity.showPaymentInfoDialog(message: String, title: String) = showMessage(message, title)

fun Activity.showPaymentWarningDialog(message: String, title: String) = showMessage(message, title)

fun Activity.showPaymentErrorDialog(message: String, title: String) = showMessage(message, title)

/** One line a row ("name: amount currency"), then the total and the note. */
fun Activity.showPaymentBreakdownDialog(
    title: String,
    items: List<Pair<String, Long>>,
    total: Long,
    currency: String,
    note: String?,
) {
    // Example: items ("Fare", 100) and ("Fee", 20), total 120, currency "RUB" give "Fare: 100
    // RUB", "Fee: 20 RUB" and "= 120 RUB"; a null note is dropped by listOfNotNull, so no empty
    // paragraph follows.
    val rows = items.map { (name, amount) -> "$name: $amount $currency" } + "= $total $currency"
    showMessage(listOfNotNull(rows.joinToString("\n"), note).joinToString("\n\n"), title)
}

fun Activity.showRefundBreakdownDialog(
    title: String,
    items: List<Pair<String, Long>>,
    total: Long,
    currency: String,
    note: String?,
) = showPaymentBreakdownDialog(title, items, total, currency, note)
