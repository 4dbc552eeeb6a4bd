/*
 * Binds one AviaTariffState into the item_air_tariff layout and reports taps by the item's
 * FareRecordId.
 */
package tariff.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ext2.setThrottledClickListener
import app.lists.ui.ViewModelStoreViewHolder
import app.travel.state.AviaTariffState
import fare.FareRecordId
import by.kirich1409.viewbindingdelegate.LazyViewBindingProperty
import ru.zenvinex.step1traveldetails.ui.databinding.ItemAirTariffBinding
import traveldetails.TravelDetailsLayouts

internal class AirTariffViewHolder(
    parent: ViewGroup,
    private val onClick: (FareRecordId) -> Unit,
) : ViewModelStoreViewHolder<AviaTariffState>(parent, TravelDetailsLayouts.item_air_tariff) {

    /**
     * The binding is built lazily from itemView on first access, so the first bindItem creates it
     * and later rebinds reuse it.
     */
    private val ui by LazyViewBindingProperty { viewHolder: RecyclerView.ViewHolder -> ItemAirTariffBinding.bind(viewHolder.itemView) }

    override fun bindItem(item: AviaTariffState) {
        super.bindItem(item)

        // The listener is replaced on every bind, so a recycled holder reports the id of the item
        // it shows now.
        ui.root.setThrottledClickListener { onClick(item.id) }
        ui.root.setState(item)
    }
}
