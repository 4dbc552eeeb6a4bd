/*
 * Works like AirTariffAdapter, but its callback also receives the tapped item's position, and it
 * builds a ScrollingAirTariffViewHolder for every view type.
 */
package tariff.ui

import android.view.ViewGroup
import app.lists.ui.ItemAdapter
import app.lists.ui.ItemViewHolder
import app.travel.state.AviaTariffState
import fare.FareRecordId

internal class ScrollingAirTariffAdapter(
    private val onClick: (FareRecordId, index: Int) -> Unit,
) : ItemAdapter<AviaTariffState>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<AviaTariffState> =
        ScrollingAirTariffViewHolder(parent, onClick)
}
