/*
 * Describes one baggage operation for a segment and flight, with a price, an optional passenger
 * and optional counts; a secondary constructor builds a CHOOSE request from a selectable item.
 */
package booking.baggage

import baggage4.SelectableBaggageItem
import ru.zenvinex.core.main.model.PassengerIndex

public class BaggageRequest(
    public val action: BaggageAction,
    public val segmentIndex: Int,
    public val flightIndex: Int,
    public val price: Long,
    public val passenger: PassengerIndex? = null,
    public val includedCount: Int? = null,
    public val optionCount: Int? = null
) {
    /**
     * A missing offer or price gives a price of 0; includedCount gets the number of bags, or null
     * without an offer; optionCount gets the first bag's weight, or 0 when there is no bag.
     */
    public constructor(
        segmentIndex: Int,
        flightIndex: Int,
        baggageItem: SelectableBaggageItem
    ) : this(
        BaggageAction.CHOOSE,
        segmentIndex,
        flightIndex,
        baggageItem.baggageOffer?.price?.amount ?: 0L,
        baggageItem.passengerIndex,
        baggageItem.baggageOffer?.bags?.size,
        baggageItem.baggageOffer?.bags?.firstOrNull()?.weight ?: 0
    )
}
