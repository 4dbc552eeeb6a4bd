/*
 * A deferred action that puts the captured date, null included, into birthdateSelector when
 * invoked. DateChangeObserver runs it through runWithoutListener.
 */
package ru.zenvinex.views

import ru.zenvinex.mainflow.step1.passengers.ui.view.FillPassengerStep1ExperimentView

import java.util.Date

// Helper class for setting date
internal class SetDateAction(
    private val view: FillPassengerStep1ExperimentView,
    private val date: Date?
) : () -> Unit {
    override fun invoke() {
        view.ui.birthdateSelector.date = date
    }
}
