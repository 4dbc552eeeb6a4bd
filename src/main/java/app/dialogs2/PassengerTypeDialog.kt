package app.dialogs2

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import app.itinerary.validation.PassengerRule
import app.resources.StringResourceIds
import ui.dialog2.DialogBuilder

/**
 * Returns null, and shows nothing, when data is not a passenger rule.
 */
fun Activity.showPassengerTypeError(data: Any?): AlertDialog? {
    val rule = data as? PassengerRule
    return if (rule != null) {
        // Used as an expression, this when must cover every rule, so a new rule needs a branch
        // here and in the advice below.
        val errorResId = when (rule) {
            PassengerRule.InfantsMoreThanAdultsRule -> StringResourceIds.infantsMoreThanAdultsError
            PassengerRule.SamePassengersRule -> StringResourceIds.samePassengersError
            PassengerRule.NoAdultsRule -> StringResourceIds.noAdultsError
            PassengerRule.No18AgedAdultWithChildrenRule -> StringResourceIds.no18AgedAdultWithChildrenError
        }
        // Three rules share one general advice. Duplicate passengers get their own.
        val advice = when (rule) {
            PassengerRule.InfantsMoreThanAdultsRule,
            PassengerRule.NoAdultsRule,
            PassengerRule.No18AgedAdultWithChildrenRule -> StringResourceIds.checkPassengersAdvice

            PassengerRule.SamePassengersRule -> StringResourceIds.samePassengersAdvice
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
