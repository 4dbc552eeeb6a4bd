package ru.zenvinex.views

import java.util.Date

// Helper class for setting second date
internal class SetSecondDateAction(
    private val view: FillPassengerStep1ExperimentView,
    private val date: Date
) : () -> Unit {
    /**
     * The date is non-null, unlike in SetDateAction, so expirationDateView never receives null
     * from here.
     */
    override fun invoke() {
        view.uiBinding.expirationDateView.setDate(date)
    }
}
