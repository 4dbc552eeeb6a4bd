/*
 * Binds an AviaTariffState into the item_scrolling_air_tariff layout and reports taps with both
 * the FareRecordId and the list position.
 */
package tariff.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ext2.setThrottledClickListener
import app.lists.ui.ViewModelStoreViewHolder
import app.travel.state.AviaTariffState
import fare.FareRecordId
import by.kirich1409.viewbindingdelegate.LazyViewBindingProperty
import ru.zenvinex.step1traveldetails.ui.databinding.ItemScrollingAirTariffBinding
import traveldetails.TravelDetailsLayouts

internal class ScrollingAirTariffViewHolder(
    parent: ViewGroup,
    private val onClick: (FareRecordId, index: Int) -> Unit,
) : ViewModelStoreViewHolder<AviaTariffState>(parent, TravelDetailsLayouts.item_scrolling_air_tariff) {

    private val ui by LazyViewBindingProperty { viewHolder: RecyclerView.ViewHolder -> ItemScrollingAirTariffBinding.bind(viewHolder.itemView) }

    override fun bindItem(item: AviaTariffState) {
        super.bindItem(item)

        // adapterPosition is read when the tap happens, not at bind time, so it reflects moves
        // made since binding. It is RecyclerView.NO_POSITION (-1) if the item is no longer in the
        // adapter or a layout is pending.
        ui.root.setThrottledClickListener { onClick(item.id, adapterPosition) }
        ui.root.setState(item)
    }
}
