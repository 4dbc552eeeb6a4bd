/*
 * Shows one air segment row by handing the whole DetailsItem.AviaState to the bound layout's root
 * view through setState.
 */
package app.traveldetails.viewholder

import adapter.AsyncItemViewHolder
import adapter.Payload
import android.view.View
import app.travel.state.DetailsItem
import ru.zenvinex.step1traveldetails.ui.databinding.ItemAirSegmentBinding

class AirSegmentViewHolder(root: View) : AsyncItemViewHolder<DetailsItem.AviaState, Any>(root) {

    /**
     * The binding is created on first access, at the first onBind, and reused for every later bind
     * of this holder.
     */
    private val binding by lazy { ItemAirSegmentBinding.bind(itemView) }

    override fun onBind(item: DetailsItem.AviaState, payloads: List<Payload>) {
        renderAirSegment(item, payloads)
    }

    fun renderAirSegment(item: DetailsItem.AviaState, payloads: List<Payload>) {
        binding.root.setState(item)
    }
}
