/*
 * Adapter over railway passenger states; onCreateViewHolder ignores viewType and always creates a
 * RailwaySegmentViewHolder for the parent.
 */
package app.delegates

import android.view.ViewGroup
import app.lists.ui.ItemAdapter
import payment.details.state.PaymentDetailsRailwayPassengerState

internal class PaymentInfoAdapter(
    items: List<PaymentDetailsRailwayPassengerState>,
) : ItemAdapter<PaymentDetailsRailwayPassengerState>(items) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RailwaySegmentViewHolder {
        return RailwaySegmentViewHolder(parent)
    }
}
