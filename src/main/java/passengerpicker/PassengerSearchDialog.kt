package passengerpicker

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import ru.zenvinex.api.account.model.account_get.Passenger

/**
 * The account's saved passengers as a list dialog; picking one hands it to [onSelected].
 */
fun showPassengerSearchDialog(
    activity: Activity,
    passengers: List<Passenger>,
    onSelected: (Passenger) -> Unit,
): PassengerSearchDialog {
    val names = passengers.map { listOfNotNull(it.lastName, it.firstName, it.middleName).joinToString(" ") }
    val dialog = AlertDialog.Builder(activity)
        .setItems(names.toTypedArray()) { _, which -> onSelected(passengers[which]) }
        .show()
    return PassengerSearchDialog(dialog)
}

/** The shown dialog; [doOnDismiss] runs when it closes, with or without a pick. */
class PassengerSearchDialog(private val dialog: AlertDialog) {
    fun doOnDismiss(action: () -> Unit) = dialog.setOnDismissListener { action() }
}
