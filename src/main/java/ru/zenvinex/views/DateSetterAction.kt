/*
 * Deferred action that sets the birthdate selector to a possibly null date; the labelled this
 * picks the action's date over the selector's.
 */
package ru.zenvinex.views

import ru.zenvinex.mainflow.step1.passengers.ui.view.FillPassengerStep1View

import java.util.Date

internal class DateSetterAction(
    private val view: FillPassengerStep1View,
    private val date: Date?,
) : () -> Unit {

    override fun invoke() {
        view.ui.birthdateSelector.apply { this.date = this@DateSetterAction.date }
    }
}
