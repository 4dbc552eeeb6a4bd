/*
 * Ties a selectable baggage item to its trip index and segment index.
 */
package booking.baggage

import baggage4.SelectableBaggageItem

public class BaggageItemRef(
    public val tripIndex: Int,
    public val segmentIndex: Int,
    public val baggageItem: SelectableBaggageItem
)
