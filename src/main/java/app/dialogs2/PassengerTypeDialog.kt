/*
 * Turns a PassengerRule passed as untyped data into an error dialog with a title and advice text.
 * Each rule picks its own error string, and the advice is shared by three rules while
 * SamePassengers gets its own. The dialog is returned unshown, or null when data is not a
 * PassengerRule.
 */
package app.dialogs2

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import app.itinerary.validation.PassengerRule
import app.resources.StringResourceIds
import ui.dialog2.DialogBuilder

fun Activity.showPassengerTypeError(data: Any?): AlertDialog? {
    val rule = data as? PassengerRule
    return if (rule != null) {
        // Both when blocks have no else branch, so they compile only while they cover every
        // PassengerRule; adding a rule forces an update here.
        val errorResId = when (rule) {
            PassengerRule.InfantsMoreThanAdults -> StringResourceIds.infantsMoreThanAdultsError
            PassengerRule.SamePassengers -> StringResourceIds.samePassengersError
            PassengerRule.NoAdults -> StringResourceIds.noAdultsError
            PassengerRule.No18AgedAdultWithChildren -> StringResourceIds.no18AgedAdultWithChildrenError
        }
        // InfantsMoreThanAdults, NoAdults and No18AgedAdultWithChildren share the same advice
        // text.
        val advice = when (rule) {
            PassengerRule.InfantsMoreThanAdults,
            PassengerRule.NoAdults,
            PassengerRule.No18AgedAdultWithChildren -> StringResourceIds.checkPassengersAdvice

            PassengerRule.SamePassengers -> StringResourceIds.samePassengersAdvice
        }
        DialogBuilder(this)
            .setMessageWithTitle(getString(errorResId), getString(advice))
            .setPrimaryButtonRes(android.R.string.ok)
            .setCancelable()
            .create()
    } else {
        null
    }
}
