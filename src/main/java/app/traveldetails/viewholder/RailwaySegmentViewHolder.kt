package app.traveldetails.viewholder

import adapter.AsyncItemViewHolder
import adapter.DiffItem
import adapter.Payload
import android.view.View
import app.travel.state.DetailsItem
import ru.zenvinex.step1traveldetails.ui.databinding.ItemRailwaySegmentBinding

class RailwaySegmentViewHolder(root: View) : AsyncItemViewHolder<DiffItem, Any>(root) {

    private val binding by lazy { ItemRailwaySegmentBinding.bind(itemView) }

    override fun onBind(item: DiffItem, payloads: List<Payload>) {
        // Only RailwayState items may reach this holder; any other item fails the cast.
        renderRailwaySegment(item as DetailsItem.RailwayState, payloads)
    }

    fun renderRailwaySegment(item: DetailsItem.RailwayState, payloads: List<Payload>) {
        // Payloads are ignored, so the whole state is reapplied on every bind.
        binding.root.setState(item)
    }
}
