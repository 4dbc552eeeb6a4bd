/*
 * Derives from each product offer the position it occupies in a cart, so that offers competing for
 * the same position map to equal keys. The factory picks which product fields make up the key for
 * each offer type. Value equality plus a matching hash let these keys index the hash maps in
 * PendingCart and be compared pairwise in SlotMatcher.
 */
package cart

import ancillary4.BaggageProduct
import ancillary4.GuaranteeProduct
import ancillary4.MealProduct
import ancillary4.ZenreTroProduct
import ancillary4.ProductOffer
import ancillary4.RefundOffer
import ancillary4.RegistrationProduct
import ancillary4.RzdBeddingOffer
import ancillary4.SeatSelectionProduct
import ru.zenvinex.core.main.model.PassengerIndex
import ru.zenvinex.core.main.model.RecordIndex
import ru.zenvinex.core.main.model.SegmentIndex
import ru.zenvinex.core.main.model.TripIndex

/**
 * The constructor is private, so every slot comes from fromProduct; a field left null only ever
 * matches another null in equals.
 */
class CartSlot private constructor(
    val productClass: Class<out ProductOffer>,
    private val passengerIndex: PassengerIndex? = null,
    private val passengerIndices: Set<PassengerIndex>? = null,
    val segmentIndex: SegmentIndex? = null,
    val recordIndex: RecordIndex? = null,
    private val tripIndex: TripIndex? = null,
    private val id: ProductOffer.OfferId? = null,
) {
    /**
     * Compares the exact runtime class first, then all seven fields; a field added here must also
     * be added to hashCode so that equal slots keep hashing alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class.java != other::class.java) return false

        other as CartSlot

        if (productClass != other.productClass) return false
        if (passengerIndex != other.passengerIndex) return false
        if (passengerIndices != other.passengerIndices) return false
        if (segmentIndex != other.segmentIndex) return false
        if (recordIndex != other.recordIndex) return false
        if (tripIndex != other.tripIndex) return false
        if (id != other.id) return false

        return true
    }

    /**
     * Combines the same seven fields as equals using the usual multiply-by-31 scheme, counting a
     * null field as 0.
     */
    override fun hashCode(): Int {
        var result = productClass.hashCode()
        result = 31 * result + (passengerIndex?.hashCode() ?: 0)
        result = 31 * result + (passengerIndices?.hashCode() ?: 0)
        result = 31 * result + (segmentIndex?.hashCode() ?: 0)
        result = 31 * result + (recordIndex?.hashCode() ?: 0)
        result = 31 * result + (tripIndex?.hashCode() ?: 0)
        result = 31 * result + (id?.hashCode() ?: 0)
        return result
    }

    override fun toString() =
        "CartSlot(cls=$productClass, passengerIndex=$passengerIndex, passengerIndices=$passengerIndices, " +
            "segmentIndex=$segmentIndex, recordIndex=$recordIndex, tripIndex=$tripIndex, id=$id)"

    companion object CartSlotFactory {

        /**
         * Fields are reused per type: a seat stores its column as segmentIndex and its row as
         * recordIndex, baggage stores its quantity as recordIndex, and a berth stores its berth
         * number as passengerIndex. Guarantee, registration, ZenreTro and refund offers keep only
         * their class, so a cart holds at most one of each, while meals add their id, so distinct
         * meals never share a slot. Because there is no else branch, a new ProductOffer subtype
         * needs its own case here.
         */
        fun fromProduct(product: ProductOffer) = when (product) {
            is SeatSelectionProduct -> CartSlot(
                product::class.java,
                passengerIndex = PassengerIndex(product.passengerIndex),
                segmentIndex = SegmentIndex(product.column),
                recordIndex = RecordIndex(product.row),
            )

            is BaggageProduct -> CartSlot(
                product::class.java,
                passengerIndex = product.passengerIndex,
                recordIndex = RecordIndex(product.quantity),
                tripIndex = product.tripIndex,
            )

            is GuaranteeProduct -> CartSlot(product::class.java)
            is RegistrationProduct.SeatPreferenceProduct -> CartSlot(product::class.java)
            is RegistrationProduct.SimpleRegistrationProduct -> CartSlot(product::class.java)
            is ZenreTroProduct -> CartSlot(product::class.java)
            is RefundOffer -> CartSlot(product::class.java)

            is RzdBeddingOffer.PassengerRzdOffer -> CartSlot(
                product::class.java,
                passengerIndices = product.passengerIndices,
                segmentIndex = SegmentIndex(product.segmentIndex),
                recordIndex = RecordIndex(product.recordIndex),
            )

            is RzdBeddingOffer.BerthRzdOffer -> CartSlot(
                product::class.java,
                passengerIndex = PassengerIndex(product.berthNumber),
                segmentIndex = SegmentIndex(product.segmentIndex),
                recordIndex = RecordIndex(product.recordIndex),
            )

            is MealProduct -> CartSlot(
                product::class.java,
                passengerIndex = product.passengerIndex,
                segmentIndex = product.segmentIndex,
                recordIndex = product.recordIndex,
                id = product.id,
            )
        }
    }
}
