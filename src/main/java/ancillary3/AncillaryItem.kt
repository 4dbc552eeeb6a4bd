/*
 * Models an ancillary priced either for one passenger or shared by several passengers on the same
 * record and segment; callers use matches to pick the item whose price applies.
 */
package ancillary3

import ru.zenvinex.core.main.model.PassengerIndex
import ru.zenvinex.core.main.model.Price
import ru.zenvinex.core.main.model.RecordIndex
import ru.zenvinex.core.main.model.SegmentIndex

sealed class AncillaryItem {
    abstract val price: Price

    abstract fun matches(recordIndex: RecordIndex, segmentIndex: SegmentIndex, passengerIndex: PassengerIndex): Boolean

    class SinglePassengerAncillary(
            override val price: Price,
            private val recordIndex: RecordIndex,
            private val segmentIndex: SegmentIndex,
            private val passengerIndex: PassengerIndex
    ) : AncillaryItem() {

        /**
         * Matches only when all three given indexes equal the stored ones.
         */
        override fun matches(recordIndex: RecordIndex, segmentIndex: SegmentIndex, passengerIndex: PassengerIndex) =
                recordIndex == this.recordIndex &&
                        segmentIndex == this.segmentIndex &&
                        passengerIndex == this.passengerIndex
    }

    /**
     * Keeps one base price for the whole passenger list; the price getter splits it evenly, so 300
     * over three passengers gives 100 each.
     */
    class PerPassengerAncillary(
            private val basePrice: Price,
            private val recordIndex: RecordIndex,
            private val segmentIndex: SegmentIndex,
            val passengerIndexes: List<PassengerIndex>
    ) : AncillaryItem() {

        // Share of the total price for a single passenger
        override val price: Price
            get() = basePrice.map { it / passengerIndexes.size }

        override fun matches(recordIndex: RecordIndex, segmentIndex: SegmentIndex, passengerIndex: PassengerIndex): Boolean {
            // Record and segment must both equal the stored values before the passenger list is
            // searched for the given index.
            return if (recordIndex != this.recordIndex || segmentIndex != this.segmentIndex) false
            else passengerIndexes.any { it == passengerIndex }
        }
    }
}
