/*
 * Callback with no arguments that delegates to handleSecondStepError on the step-two view model.
 */
package app.ordering.steptwo

import bonus2.Step2ViewModel

internal class SecondStepErrorReference(
    private val secondStepViewModel: Step2ViewModel,
) : Function0<Unit> {
    override fun invoke() {
        secondStepViewModel.handleSecondStepError()
    }
}
