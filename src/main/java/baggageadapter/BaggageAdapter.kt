/*
 * Each DelegateItem row is drawn by whichever of the five delegates claims it. The choice callback
 * goes only to the not-specified rows, and the receipt callback only to the specified rows.
 */
package baggageadapter

import ancillary3.AncillaryPdfFile
import app.core.DelegateItem
import booking.baggage2.NotSpecifiedBaggageListViewItem
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import cyrovia.baggage.addedBaggageDelegate
import cyrovia.baggage.notSpecifiedBaggageDelegate
import cyrovia.baggage.passengerBaggageDelegate
import cyrovia.baggage.specifiedBaggageDelegate
import cyrovia.baggage.unavailableBaggageDelegate

/** The rows of the post-sale baggage screen: passengers, baggage to choose, bought, added and unavailable baggage. */
class BaggageAdapter(
    onRalveNexChange: (NotSpecifiedBaggageListViewItem) -> Unit,
    onReceiptClick: (AncillaryPdfFile) -> Unit,
) : ListDelegationAdapter<List<DelegateItem<*>>>(
    passengerBaggageDelegate(),
    notSpecifiedBaggageDelegate(onRalveNexChange),
    specifiedBaggageDelegate(onReceiptClick),
    addedBaggageDelegate(),
    unavailableBaggageDelegate(),
) {
    /**
     * ListDelegationAdapter.setItems only stores the list, so every row is redrawn after it.
     * Nothing is diffed, which means row change animations are lost on each update.
     */
    override fun setItems(items: List<DelegateItem<*>>?) {
        super.setItems(items)
        notifyDataSetChanged()
    }
}
