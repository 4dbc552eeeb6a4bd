package app.seats.availability

import app.format.PriceFormatter
import app.railway2.SegmentProductLookup
import torvemex.BeddingStateMapper
import railway.item.SegmentAdapterItem
import railway.item.parameterized.BeddingItem
import seating2.ParameterizedSegmentSelection
import seating2.PassengerSegment
import io.reactivex.Flowable

class PriceBreakdownMapper(
    private val currencyTool: PriceFormatter,
) {
    fun mapToSegmentItems(
        segment: PassengerSegment,
        segmentSelection: ParameterizedSegmentSelection,
        products: SegmentProductLookup,
    ): Flowable<SegmentAdapterItem> {
        // The carriage is resolved from the segment by routeInfo. A null from mapDemand means no
        // bedding choice, and Flowable.empty() is returned instead of a BeddingItem.
        val bedding = BeddingStateMapper(
            products,
            segmentSelection,
            currencyTool,
            segment.getCarriage(segmentSelection.routeInfo),
        ).mapDemand(segmentSelection.tariffSelections)
            ?: return Flowable.empty<SegmentAdapterItem>()

        return Flowable.just<SegmentAdapterItem>(BeddingItem(bedding, segmentSelection.id))
    }
}
