/*
 * A deferred action that, when invoked, writes the captured date, null included, into
 * passportExpirationSelector instead of birthdateSelector.
 */
package ru.zenvinex.views

import ru.zenvinex.mainflow.step1.passengers.ui.view.FillPassengerStep1ExperimentView

import java.util.Date

// Helper class for setting second date
internal class SetSecondDateAction(
    private val view: FillPassengerStep1ExperimentView,
    private val date: Date?
) : () -> Unit {
    override fun invoke() {
        view.ui.passportExpirationSelector.date = date
    }
}
