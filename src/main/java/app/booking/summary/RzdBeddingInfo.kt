/*
 * Holds the bedding offers chosen for a booking, gives their summed price, computed once on first
 * read, and finds the offer belonging to a given segment and passenger.
 */
package app.booking.summary

import ancillary4.RzdBeddingOffer
import ru.zenvinex.core.main.model.PassengerIndex
import ru.zenvinex.core.main.model.Price
import ru.zenvinex.core.main.model.SegmentIndex
import ru.zenvinex.core.main.model.sumOrNull

data class RzdBeddingInfo(val products: Collection<RzdBeddingOffer>) {
    /**
     * This is not a constructor property, so it takes no part in the data class's equals, hashCode
     * or copy, and its sum is cached for the life of the instance.
     */
    private val totalPriceLazy =
        lazy {
            products.map { it.price }.sumOrNull()
        }

    val totalPrice: Price? get() = totalPriceLazy.value

    // First product of the given segment that covers the given passenger.
    fun findProduct(
        segmentIndex: SegmentIndex,
        passengerIndex: PassengerIndex,
    ): RzdBeddingOffer? =
        products.find { product ->
            product.segmentIndex == segmentIndex.value &&
                when (product) {
                    is RzdBeddingOffer.PassengerRzdOffer ->
                        product.passengerIndices.contains(passengerIndex)
                    is RzdBeddingOffer.BerthRzdOffer ->
                        passengerIndex.value == product.berthNumber
                }
        }
}
