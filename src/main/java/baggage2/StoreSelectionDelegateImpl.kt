/*
 * Keeps choices in an in-memory map keyed by target, so a later put for the same target replaces
 * the earlier one.
 */
package baggage2

import ancillary.BaggageAncillary
import ancillary3.AncBaggage
import ancillary5.AncillaryBaggageWithInfo
import ancillary5.OfferPosition

class StoreSelectionDelegateImpl : StoreSelectionDelegate {

    private val selections: MutableMap<OfferPosition.Target, AncBaggage> = mutableMapOf()

    override fun resolveSelection(
        baggage: AncillaryBaggageWithInfo,
        onMissing: (() -> Unit)?
    ): List<BaggageAncillary> {
        val list: MutableList<BaggageAncillary> = mutableListOf()

        // Entries with no bags or a zero price amount are skipped without calling onMissing.
        val currentSelection = getSelection().filter {
            it.value.bags.isNotEmpty() && it.value.price.amount != 0L
        }

        val availableProducts = baggage.data.map { it.availableProducts }.flatten()

        for (selection in currentSelection) {
            // A match needs the same target, bags and price, and the first match wins; the product
            // token is not compared.
            val baggageToSend = availableProducts.find {
                it.offerPosition.target == selection.key &&
                        it.bags == selection.value.bags &&
                        it.price == selection.value.price
            }
            if (baggageToSend != null) {
                list += baggageToSend
            } else {
                // Called once for each entry that has no match.
                onMissing?.invoke()
            }
        }

        return list
    }

    override fun clearSelection() {
        selections.clear()
    }

    /**
     * Merges into the existing map without clearing it; when a target repeats, the last pair wins.
     */
    override fun restoreSelection(selected: List<Pair<OfferPosition.Target, AncBaggage>>) {
        selected.forEach {
            val (target, baggage) = it
            selections[target] = baggage
        }
    }

    override fun putSelection(target: OfferPosition.Target, baggage: AncBaggage) {
        selections[target] = baggage
    }

    override fun getSelection(): Map<OfferPosition.Target, AncBaggage> {
        // Returns the live map, not a copy, so later changes show through.
        return selections
    }
}
