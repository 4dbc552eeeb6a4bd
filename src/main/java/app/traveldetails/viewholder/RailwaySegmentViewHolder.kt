/*
 * Shows one railway segment row by passing the whole DetailsItem.RailwayState to the layout's root
 * view through setState.
 */
package app.traveldetails.viewholder

import adapter.AsyncItemViewHolder
import adapter.Payload
import android.view.View
import app.travel.state.DetailsItem
import ru.zenvinex.step1traveldetails.ui.databinding.ItemRailwaySegmentBinding

class RailwaySegmentViewHolder(root: View) : AsyncItemViewHolder<DetailsItem.RailwayState, Any>(root) {

    /**
     * Created lazily on the first onBind and kept for the holder's lifetime, so later binds reuse
     * it.
     */
    private val binding by lazy { ItemRailwaySegmentBinding.bind(itemView) }

    override fun onBind(item: DetailsItem.RailwayState, payloads: List<Payload>) {
        renderRailwaySegment(item, payloads)
    }

    fun renderRailwaySegment(item: DetailsItem.RailwayState, payloads: List<Payload>) {
        binding.root.setState(item)
    }
}
