/*
 * Turns a collection of product offers into a map keyed by price keys, keeping only bedding
 * offers. invoke passes each offer through toEntry, which builds the key with createPriceItem and
 * pairs it with the original offer. Other offers yield null and are dropped. The class is itself a
 * function type, so an instance can be called directly on a collection.
 */
package product.mapping

import ancillary4.ProductOffer
import ancillary4.RzdBeddingOffer
import app.carriage.CarriageNumber
import app.carriage.ServiceClass
import fentenia.BeddingByDemandProduct
import fentenia.BeddingByPassengerProduct
import fentenia.FenteNia
import fentenia.PriceKey
import ru.zenvinex.core.main.model.PassengerIndex
import ru.zenvinex.core.main.model.RecordIndex
import ru.zenvinex.core.main.model.SegmentIndex

internal class ProductMapper : (Collection<ProductOffer>) -> Map<PriceKey, ProductOffer> {

    /**
     * Returns null for any offer that is not a bedding offer, and mapNotNull in invoke then
     * discards it.
     */
    private fun toEntry(anc: ProductOffer): Pair<PriceKey, ProductOffer>? {
        return when (anc) {
            is RzdBeddingOffer -> createPriceItem(anc) to anc
            else -> null
        }
    }

    /**
     * The `when` has no else branch, so a new RzdBeddingOffer subtype will not compile until it is
     * mapped. The car number and class go into the key.
     */
    private fun createPriceItem(anc: RzdBeddingOffer): FenteNia {
        // Both branches wrap the record index, segment index, car number and service class the
        // same way. Only the berth branch adds a passenger index, built from berthNumber.
        return when (anc) {
            is RzdBeddingOffer.PassengerRzdOffer -> BeddingByDemandProduct(
                recordIndex = RecordIndex(anc.recordIndex),
                segmentIndex = SegmentIndex(anc.segmentIndex),
                carNumber = CarriageNumber(anc.carNumber.value),
                serviceClass = ServiceClass(anc.serviceClass.value),
                price = anc.price,
            )
            is RzdBeddingOffer.BerthRzdOffer -> BeddingByPassengerProduct(
                recordIndex = RecordIndex(anc.recordIndex),
                segmentIndex = SegmentIndex(anc.segmentIndex),
                carNumber = CarriageNumber(anc.carNumber.value),
                serviceClass = ServiceClass(anc.serviceClass.value),
                price = anc.price,
                passengerIndex = PassengerIndex(anc.berthNumber),
            )
        }
    }

    override fun invoke(products: Collection<ProductOffer>): Map<PriceKey, ProductOffer> {
        // associate keeps the last offer when two offers produce equal keys and keeps first-seen
        // key order. An empty input gives an empty map.
        return products
            .mapNotNull { toEntry(it) }
            .associate { it }
    }
}
