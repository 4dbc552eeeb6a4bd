/*
 * Groups ancillary items under one total price and count, and finds items by record, segment and
 * passenger index.
 */
package ancillary3

import ru.zenvinex.core.main.model.PassengerIndex
import ru.zenvinex.core.main.model.Price
import ru.zenvinex.core.main.model.RecordIndex
import ru.zenvinex.core.main.model.SegmentIndex

class AncillaryGroup(
        override val price: Price,
        override val itemsCount: Int,
        private val ancs: List<AncillaryItem>
) : PricedItem {

    /**
     * The first matching item in list order wins, so its position decides between overlapping
     * items; null when none match.
     */
    fun findPrice(recordIndex: RecordIndex, segmentIndex: SegmentIndex, passengerIndex: PassengerIndex): Price? {
        return ancs.firstOrNull { it.matches(recordIndex, segmentIndex, passengerIndex) }
                ?.price
    }

    /**
     * True when at least one item matches all three indexes.
     */
    fun hasMatch(recordIndex: RecordIndex, segmentIndex: SegmentIndex, passengerIndex: PassengerIndex) =
            ancs.any { it.matches(recordIndex, segmentIndex, passengerIndex) }
}
