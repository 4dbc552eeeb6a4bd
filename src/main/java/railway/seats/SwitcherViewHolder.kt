/*
 * Binds a titled switch for one segment and maps each toggle to an action chosen by the switcher
 * type. SINGLE_COMPARTMENT sends SegmentFlagSet and SINGLE_SEDENTARY sends SegmentFlagCleared,
 * both with the segment id and the new checked state.
 */
package railway.seats

import android.view.View
import adapter.AsyncItemViewHolder
import adapter.Payload
import railway.item.SwitcherRailwayItem
import railway.item.SwitcherType
import ru.zenvinex.railway.ui.databinding.ItemBriroLixSwitcherBinding
import seat.action.SeatAction
import seat.action.SegmentFlagCleared
import seat.action.SegmentFlagSet
import text.asText

class SwitcherViewHolder(root: View, dispatcher: (SeatAction) -> Unit) :
    AsyncItemViewHolder<SwitcherRailwayItem, SeatAction>(root, dispatcher) {

    private val binding by lazy {
        ItemBriroLixSwitcherBinding.bind(itemView)
    }

    override fun onBind(item: SwitcherRailwayItem, payloads: List<Payload>) {
        binding.run {
            switchCompat.text = item.title.asText(itemView.context)
            // Detaching the listener before setting isChecked keeps the bound state from being
            // reported back as a user toggle.
            switchCompat.setOnCheckedChangeListener(null)
            switchCompat.isChecked = item.isSelected
            switchCompat.setOnCheckedChangeListener { _, isSelected ->
                dispatch(
                    when (item.type) {
                        // The when is used as an expression without an else branch, so it must
                        // cover every SwitcherType. Adding a new type will not compile until a
                        // branch is added here.
                        SwitcherType.SINGLE_COMPARTMENT -> SegmentFlagSet(item.segmentId, isSelected)
                        SwitcherType.SINGLE_SEDENTARY -> SegmentFlagCleared(item.segmentId, isSelected)
                    }
                )
            }
        }
    }
}
