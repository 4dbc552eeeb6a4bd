package app.railway2

import app.carriage.CarriageId
import fentenia.BeddingByDemandProduct
import fentenia.BeddingByPassengerProduct
import fentenia.FenteNia
import fentenia.PriceKey
import ru.zenvinex.core.main.model.PassengerIndex
import ru.zenvinex.core.main.model.SegmentId

/** Helper for searching products by segment and carriage. */
class SegmentProductLookup(private val products: Collection<PriceKey>) {
    /**
     * A product matches only when all four fields agree. Keys that are not FenteNia are
     * skipped. Every call scans the whole collection again.
     */
    private fun findMatchingProducts(segmentId: SegmentId, carriageId: CarriageId): Collection<FenteNia> =
        products.filterIsInstance<FenteNia>().filter {
            it.segmentIndex == segmentId.segmentIndex &&
                it.recordIndex == segmentId.recordIndex &&
                it.carNumber == carriageId.number &&
                it.serviceClass == carriageId.serviceClass
        }

    /**
     * Returns the first by-demand match in collection order, or null.
     */
    fun findFirstMatching(segmentId: SegmentId, carriageId: CarriageId): BeddingByDemandProduct? =
        findMatchingProducts(segmentId, carriageId).filterIsInstance<BeddingByDemandProduct>().firstOrNull()

    /**
     * Returns null when no by-passenger product has this passengerIndex.
     */
    fun findPassengerProduct(segmentId: SegmentId, carriageId: CarriageId, passengerIndex: PassengerIndex): BeddingByPassengerProduct? =
        findMatchingProducts(segmentId, carriageId)
            .filterIsInstance<BeddingByPassengerProduct>()
            .firstOrNull { it.passengerIndex == passengerIndex }

    /**
     * True for a match of any bedding subtype, not only by-demand products.
     */
    fun hasMatchingProducts(segmentId: SegmentId, carriageId: CarriageId): Boolean =
        findMatchingProducts(segmentId, carriageId).isNotEmpty()
}
