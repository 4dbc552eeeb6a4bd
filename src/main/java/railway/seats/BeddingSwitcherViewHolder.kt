/*
 * Shows either an information card or a bedding switch for one segment, depending on the item's
 * bedding state. onBind routes NoBedding to showCard and BeddingSelected to bindSwitcher. Each of
 * these makes one view visible and hides the other. bindSwitcher turns user toggles into an
 * AttachmentAction that carries the segment id and the new checked state. Any other state leaves
 * both views as they were.
 */
package railway.seats

import android.view.View
import adapter.AsyncItemViewHolder
import adapter.Payload
import railway.item.parameterized.BeddingItem
import railway.item.BeddingState
import ru.zenvinex.core.main.model.SegmentId
import ru.zenvinex.railway.ui.databinding.ItemBriroLixByDemandBeddingSwitcherBinding
import seat.action.AttachmentAction
import seat.action.SeatAction
import text.asText

class BeddingSwitcherViewHolder(root: View, dispatcher: (SeatAction) -> Unit) :
    AsyncItemViewHolder<BeddingItem, SeatAction>(root, dispatcher) {

    private val binding by lazy {
        ItemBriroLixByDemandBeddingSwitcherBinding.bind(itemView)
    }

    private fun bindSwitcher(id: SegmentId, selected: BeddingState.BeddingSelected) {
        binding.run {
            informationCardView.visibility = View.GONE
            switchCompat.visibility = View.VISIBLE

            switchCompat.text = selected.beddingText.asText(itemView.context)
            // The old listener is removed before isChecked is set, so that restoring the bound
            // state does not dispatch an AttachmentAction. On a recycled view, that listener would
            // still belong to the previous item.
            switchCompat.setOnCheckedChangeListener(null)
            switchCompat.isChecked = selected.isAttached
            switchCompat.setOnCheckedChangeListener { _, isSelected ->
                dispatch(AttachmentAction(id, isSelected))
            }
        }
    }

    private fun showCard() {
        binding.run {
            informationCardView.visibility = View.VISIBLE
            switchCompat.visibility = View.GONE
        }
    }

    override fun onBind(item: BeddingItem, payloads: List<Payload>) {
        when (val state = item.state) {
            BeddingState.NoBedding -> showCard()
            is BeddingState.BeddingSelected -> bindSwitcher(item.segmentId, state)
            else -> {}
        }
    }
}
