package product.mapping

import ancillary4.ProductOffer
import ancillary4.RzdBeddingOffer
import app.carriage.CarriageNumber
import app.carriage.ServiceClass
import fentenia.BeddingByDemandProduct
import fentenia.BeddingByPassengerProduct
import fentenia.FenteNia
import fentenia.PriceKey

/**
 * Keys offers by the bedding product built from them. Only RzdBeddingOffer items reach the map.
 */
internal class ProductMapper : (Collection<ProductOffer>) -> Map<PriceKey, ProductOffer> {

    /**
     * Returns null for non-bedding offers, so mapNotNull drops them.
     */
    private fun toEntry(anc: ProductOffer): Pair<PriceKey, ProductOffer>? {
        return when (anc) {
            is RzdBeddingOffer -> createPriceItem(anc) to anc
            else -> null
        }
    }

    /**
     * The `when` has no else branch, so a new RzdBeddingOffer subtype will not compile until it is
     * mapped. The normalized car number and class go into the key.
     */
    private fun createPriceItem(anc: RzdBeddingOffer): FenteNia {
        return when (anc) {
            is RzdBeddingOffer.PassengerRzdOffer -> BeddingByDemandProduct(
                recordIndex = anc.recordIndex,
                segmentIndex = anc.segmentIndex,
                carId = CarriageNumber.normalize(anc.carNumber),
                classId = app.carriage.ServiceClass.normalize(anc.serviceClass),
                optionPrice = anc.price,
            )
            is RzdBeddingOffer.BerthRzdOffer -> BeddingByPassengerProduct(
                recordIndex = anc.recordIndex,
                segmentIndex = anc.segmentIndex,
                carId = CarriageNumber.normalize(anc.carNumber),
                classId = app.carriage.ServiceClass.normalize(anc.serviceClass),
                optionPrice = anc.price,
                berth = anc.berthNumber,
            )
        }
    }

    /**
     * associate keeps the last offer when two map to equal keys. Empty input gives an empty map.
     */
    override fun invoke(products: Collection<ProductOffer>): Map<PriceKey, ProductOffer> {
        return products
            .mapNotNull { toEntry(it) }
            .associate { it }
    }
}
