/*
 * Observer that enables or disables the binding's second button to match each emitted Boolean.
 */
package app.ordering.steptwo

import ru.zenvinex.app.databinding.FragmentStep2Binding

internal class SecondEnabledObserver(
    private val binding: FragmentStep2Binding,
) : Function1<Boolean, Unit> {
    override fun invoke(b: Boolean) {
        binding.secondButton.isEnabled = b
    }
}
