/*
 * Orders baggage offers by bag count, then puts round-trip pairs ahead of other offers, then
 * orders by price, and renders bag weights as text.
 */
package baggage5

import android.content.Context
import ancillary4.BaggageProduct
import resources.StringResources

/**
 * Utilities for sorting and formatting baggage products.
 */
object BaggageSorting {

    /**
     * Weights keep the keys apart. One bag at 300 scores 10,000,000 + 1,000,000 + 300 =
     * 11,000,300, while two matching bags at 500 score 20,000,500, so the single bag sorts first.
     */
    private fun BaggageProduct.sortIndex(): Long =
        (bags.size * 10_000_000) +
        (if (bags.toList().isRoundTripPair) 0 else 1_000_000) +
        price.amount

    fun Context.describeBags(bags: Collection<BaggageProduct.BaggageDimensions>): String =
        if (bags.isEmpty()) {
            getString(StringResources.no_baggage)
        } else {
            bags.joinToString(" + ") {
                getString(StringResources.baggage_weight, it.weight)
            }
        }

    /**
     * A pair counts only with exactly two bags that match in all dimensions and in weight.
     */
    private val List<BaggageProduct.BaggageDimensions>.isRoundTripPair: Boolean
        get() = size == 2 && this[0] haveSameSegment this[1] && this[0] haveSameCount this[1]

    private infix fun BaggageProduct.BaggageDimensions.haveSameSegment(bag: BaggageProduct.BaggageDimensions) =
        width == bag.width && height == bag.height && length == bag.length && dimensionSumLimit == bag.dimensionSumLimit

    private infix fun BaggageProduct.BaggageDimensions.haveSameCount(bag: BaggageProduct.BaggageDimensions) =
        weight == bag.weight

    fun List<BaggageProduct>.sortBaggage(): List<BaggageProduct> = sortedWith { b1, b2 ->
        val id1 = b1.sortIndex()
        val id2 = b2.sortIndex()
        compareValues(id1, id2)
    }
}
