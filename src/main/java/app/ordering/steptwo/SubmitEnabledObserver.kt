/*
 * Observer that enables or disables the binding's submit button to match each emitted Boolean.
 */
package app.ordering.steptwo

import ru.zenvinex.app.databinding.FragmentStep2Binding

internal class SubmitEnabledObserver(
    private val binding: FragmentStep2Binding,
) : Function1<Boolean, Unit> {
    override fun invoke(b: Boolean) {
        binding.submitButton.isEnabled = b
    }
}
