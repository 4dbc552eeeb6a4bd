package ru.zenvinex.views

import java.util.Date

// Helper class for setting date
internal class SetDateAction(
    private val view: FillPassengerStep1ExperimentView,
    private val date: Date?
) : () -> Unit {
    /**
     * A null date reaches birthdateView unchanged rather than being skipped.
     */
    override fun invoke() {
        view.uiBinding.birthdateView.setDate(date)
    }
}
