/*
 * Tells whether any effective cart item is a baggage product whose fare record id matches the
 * given one under FareRecordId.matches.
 */
package baggage5

import ancillary4.BaggageProduct
import cart.Cart
import fare.FareRecordId

/**
 * Utilities for baggage cancellation operations.
 */
object BaggageCancellations {
    fun Cart.isBaggageCancellationNeeded(fareRecordId: String): Boolean {
        val baggage = effectiveItems.mapNotNull { it as? BaggageProduct }
        return baggage.isNotEmpty() && baggage.any { FareRecordId.matches(it.fareRecordId, fareRecordId) }
    }
}
