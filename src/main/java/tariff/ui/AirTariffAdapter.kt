/*
 * Creates an AirTariffViewHolder for every view type, and each one gets the same callback, which
 * receives the FareRecordId of the tapped tariff.
 */
package tariff.ui

import android.view.ViewGroup
import app.lists.ui.ItemAdapter
import app.lists.ui.ItemViewHolder
import app.travel.state.AviaTariffState
import fare.FareRecordId

internal class AirTariffAdapter(
    private val onClick: (FareRecordId) -> Unit,
) : ItemAdapter<AviaTariffState>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<AviaTariffState> =
        AirTariffViewHolder(parent, onClick)
}
