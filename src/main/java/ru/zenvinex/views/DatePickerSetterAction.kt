/*
 * Deferred action that sets the passport expiration selector to a possibly null date.
 */
package ru.zenvinex.views

import ru.zenvinex.mainflow.step1.passengers.ui.view.FillPassengerStep1View

import java.util.Date

internal class DatePickerSetterAction(
    private val view: FillPassengerStep1View,
    private val date: Date?,
) : () -> Unit {

    override fun invoke() {
        view.ui.passportExpirationSelector.apply {
            // The labelled this picks the action's date, because a bare date here would refer to
            // the selector's own property.
            this.date = this@DatePickerSetterAction.date
        }
    }
}
