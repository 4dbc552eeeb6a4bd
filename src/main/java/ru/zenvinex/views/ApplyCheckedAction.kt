package ru.zenvinex.views

import ru.zenvinex.mainflow.step1.passengers.ui.view.FillPassengerStep1ExperimentView

/**
 * Updates the passport-expired toggle and the document date state, invoked through
 * [runWithoutListenerFrom] by [ExpiredToggleObserver].
 */
internal class ApplyCheckedAction(
    private val view: FillPassengerStep1ExperimentView,
    private val checked: Boolean,
) : () -> Unit {
    override fun invoke() {
        // Sets view.ui.isPassportExpiredToggle first, then reads view.isEditable2 at invoke time rather than capturing
        // it.
        view.ui.isPassportExpiredToggle.isChecked = checked
        view.updatePassportExpirationEnabled(view.isEditable)
    }
}
