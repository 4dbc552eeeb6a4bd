/*
 * Observer that shows or hides the bonus selector, its subtitle and the bonus help icon together;
 * false sets GONE, so the three views also give up their layout space.
 */
package app.ordering.steptwo

import android.view.View
import ru.zenvinex.app.databinding.FragmentStep2Binding

internal class BonusVisibilityObserver(
    private val binding: FragmentStep2Binding,
) : Function1<Boolean, Unit> {
    override fun invoke(b: Boolean) {
        binding.bonusesSelector.visibility = if (b) View.VISIBLE else View.GONE
        binding.bonusSubtitle.visibility = if (b) View.VISIBLE else View.GONE
        binding.icBonusAllowedQuestion.visibility = if (b) View.VISIBLE else View.GONE
    }
}
