package ru.zenvinex.views

/**
 * Updates the passport-expired toggle and the document date state, invoked through
 * [runWithoutListenerFrom] by [ExpiredToggleObserver].
 */
internal class ApplyCheckedAction(
    private val view: FillPassengerStep1ExperimentView,
    private val checked: Boolean,
) : () -> Unit {
    override fun invoke() {
        // Sets view.ui.i first, then reads view.isEditable2 at invoke time rather than capturing
        // it.
        view.ui.i.isChecked = checked
        setDocumentDateEnabled(view, view.isEditable2)
    }
}
