/*
 * No-argument callback that, when invoked, calls view.updateMiddleNameState.
 */
package ru.zenvinex.mainflow.step1.passengers.ui.view

class RefreshVisibilityAction(private val view: FillPassengerStep1ExperimentView) : () -> Unit {
    override fun invoke() {
        view.updateMiddleNameState()
    }
}
