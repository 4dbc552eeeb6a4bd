/*
 * Boolean callback that toggles the bonus-allowed container: true shows it and false sets it GONE.
 * Calling invoke and calling the named setter do the same thing.
 */
package app.ordering.steptwo

import androidx.core.view.isVisible
import ru.zenvinex.app.databinding.FragmentStep2Binding

class PromoBonusAllowedBinder(private val binding: FragmentStep2Binding) : (Boolean) -> Unit {
    override operator fun invoke(visible: Boolean) = setBonusAllowedVisible(visible)
    fun setBonusAllowedVisible(isVisible: Boolean) {
        binding.bonusAllowedContainer.isVisible = isVisible
    }
}
