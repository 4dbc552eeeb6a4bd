package app.seats.availability

import app.format.PriceFormatter
import app.railway2.SegmentProductLookup
import torvemex.BeddingStateMapper
import railway.item.SegmentAdapterItem
import railway.item.parameterized.BeddingItem
import seating2.ParameterizedSegmentSelection
import seating2.PassengerSegment
import we.h_2

class PriceBreakdownMapper(
    private val currencyTool: PriceFormatter,
) {
    fun mapToSegmentItems(
        segment: PassengerSegment,
        segmentSelection: ParameterizedSegmentSelection,
        products: SegmentProductLookup,
    ): h_2<SegmentAdapterItem> {
        // The carriage is resolved from the segment by routeInfo. A null from mapDemand means no
        // bedding choice, and h_2.empty() is returned instead of a BeddingItem.
        val bedding = BeddingStateMapper(
            products,
            segmentSelection,
            currencyTool,
            segment.getCarriage(segmentSelection.routeInfo),
        ).mapDemand(segmentSelection.tariffSelections)
            ?: return h_2.empty<SegmentAdapterItem>()

        return h_2.just<SegmentAdapterItem>(BeddingItem(bedding, segmentSelection.id))
    }
}
