/*
 * Shows a list of air-passenger payment states, one row each.
 */
package app.delegates

import android.view.ViewGroup
import app.lists.ui.ItemAdapter
import payment.details.state.PaymentDetailsAirPassengerState

class ItemListAdapter(items: List<PaymentDetailsAirPassengerState>) :
        ItemAdapter<PaymentDetailsAirPassengerState>(items) {
    /**
     * viewType is ignored, so every row gets an AirSegmentViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AirSegmentViewHolder {
        return AirSegmentViewHolder(parent)
    }
}
