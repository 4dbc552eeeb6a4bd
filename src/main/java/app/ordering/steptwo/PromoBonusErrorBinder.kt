/*
 * Boolean callback that toggles the bonus error view: true shows it and false sets it GONE,
 * whether through invoke or the named setter.
 */
package app.ordering.steptwo

import androidx.core.view.isVisible
import ru.zenvinex.app.databinding.FragmentStep2Binding

class PromoBonusErrorBinder(private val binding: FragmentStep2Binding) : (Boolean) -> Unit {
    override operator fun invoke(visible: Boolean) = setBonusErrorVisible(visible)
    fun setBonusErrorVisible(isVisible: Boolean) {
        binding.bonusError.isVisible = isVisible
    }
}
