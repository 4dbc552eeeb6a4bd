/*
 * Binds a QuickFilter model to two chips in a list row and turns chip toggles into dispatched
 * actions. The second chip reflects the direct-only state and the first chip reflects baggage. On
 * each bind, a chip's checked state is synced from the model and then its listener is attached.
 * The first chip is also shown only when the baggage switch is visible.
 */
package flightfilter

import android.view.View
import android.widget.CompoundButton
import androidx.core.view.isVisible
import app.lists.ui.ActionViewHolder
import ru.zenvinex.search.ui.databinding.ItemTicketQuickFilterBinding

class QuickFilterViewHolder(
  root: View,
  dispatcher: (action: QuickFilterAction) -> Unit) : ActionViewHolder<QuickFilter, QuickFilterAction>(root, dispatcher) {
  // View binding.
  private val binding by lazy { ItemTicketQuickFilterBinding.bind(itemView) }
  override fun bind(item: QuickFilter) {
    binding.firstChip.isVisible = item.isBaggageSwitchVisible
    // Second chip.
    if (item.isDirectSelected != binding.secondChip.isChecked) {
      // The listener is detached before isChecked is set so that this programmatic change does not
      // dispatch an action back. It is reattached afterwards.
      binding.secondChip.setOnCheckedChangeListener(null)
      binding.secondChip.isChecked = item.isDirectSelected
      binding.secondChip.setOnCheckedChangeListener { buttonView, isChecked -> onFirstToggle(buttonView, isChecked) }
    } else {
      binding.secondChip.setOnCheckedChangeListener { buttonView, isChecked -> onFirstToggle(buttonView, isChecked) }
    }
    // Baggage filter chip.
    if (item.isBaggageIncluded != binding.firstChip.isChecked) {
      binding.firstChip.setOnCheckedChangeListener(null)
      binding.firstChip.isChecked = item.isBaggageIncluded
      binding.firstChip.setOnCheckedChangeListener { buttonView, isChecked -> onSecondToggle(buttonView, isChecked) }
    } else {
      binding.firstChip.setOnCheckedChangeListener { buttonView, isChecked -> onSecondToggle(buttonView, isChecked) }
    }
  }
  // Events.
  private val onFirstToggle: (buttonView: CompoundButton, isChecked: Boolean) -> Unit = { _, isChecked -> dispatch(ShowOnlyDirect(isChecked)) }
  /**
   * Fired by the baggage chip, this ignores the view and sends the new checked state as
   * ShowOnlyWithLuggage.
   */
  private val onSecondToggle: (buttonView: CompoundButton, isChecked: Boolean) -> Unit = { _, isChecked -> dispatch(ShowOnlyWithLuggage(isChecked)) }
}
