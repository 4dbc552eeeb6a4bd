/*
 * Stores baggage choices keyed by offer target: put, bulk restore, clear and read the map. It also
 * matches the choices against loaded products and reports misses through an optional callback.
 */
package baggage2

import ancillary.BaggageAncillary
import ancillary3.AncBaggage
import ancillary5.AncillaryBaggageWithInfo
import ancillary5.OfferPosition

interface StoreSelectionDelegate {

    fun resolveSelection(
        baggage: AncillaryBaggageWithInfo,
        onMissing: (() -> Unit)?
    ): List<BaggageAncillary>

    fun clearSelection()

    fun restoreSelection(selected: List<Pair<OfferPosition.Target, AncBaggage>>)

    fun putSelection(target: OfferPosition.Target, baggage: AncBaggage)

    fun getSelection(): Map<OfferPosition.Target, AncBaggage>

}
