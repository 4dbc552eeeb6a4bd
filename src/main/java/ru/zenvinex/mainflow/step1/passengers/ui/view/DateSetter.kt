/*
 * Writes the captured date, possibly null, into the birthdate selector when invoked.
 */
package ru.zenvinex.mainflow.step1.passengers.ui.view

import java.util.Date

internal class DateSetter(private val view: FillPassengerStep1ExperimentView, private val date: Date?) : () -> Unit {
    override fun invoke() {
        view.ui.birthdateSelector.date = date
    }
}
