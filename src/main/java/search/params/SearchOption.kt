/*
 * Sealed set of four search option variants: a segment request, a cabin-class filter with a
 * minimum price in cents, an unfiltered marker and an order id.
 */
package search.params

import booking.baggage.SegmentDetails

sealed interface SearchOption {
    class SegmentRequest(
        val direction: SegmentDetails.Side,
        val length: Int,
        val position: Int,
        val time: Long
    ) : SearchOption

    class CabinClassFilter(
        val cabinClassId: String,
        val minPriceInCents: Long,
    ) : SearchOption

    object UnfilteredOption : SearchOption

    class OrderId(val id: String) : SearchOption
}
