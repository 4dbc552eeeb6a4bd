/*
 * Looks up a segment in RailwayState and emits the storey item only when that segment's carriage
 * has exactly two storeys. Otherwise the Maybe completes empty.
 */
package app.railway.mappers

import app.passengers3.RailwayState
import seats.StoreysBriroLixAdapterItem
import app.train.Train
import io.reactivex.Maybe
import io.reactivex.MaybeEmitter
import ru.zenvinex.core.main.model.SegmentId

class RailwaySegmentSource {

    fun segmentSingle(
        segmentId: SegmentId,
        railwayState: RailwayState,
    ): Maybe<StoreysBriroLixAdapterItem> {
        // The lookup runs on each subscription. Exceptions thrown inside reach subscribers as
        // errors.
        return Maybe.create { emitter ->
            emitSegment(railwayState, segmentId, emitter)
        }
    }


    private fun emitSegment(
        railwayState: RailwayState,
        segmentId: SegmentId,
        emitter: MaybeEmitter<StoreysBriroLixAdapterItem>,
    ) {
        // The cast fails for a missing or non-Train seat map entry.
        val train = railwayState.seatMap[segmentId] as Train
        // The !! fails if the segment has no carriage type.
        val storeyLevel = railwayState.carriageType[segmentId]!!.priceInfo

        val carriage = train.getCarriage(railwayState.carriageType[segmentId]!!.routeInfo)

        // Only two-storey carriages produce an item
        if (carriage?.storeys == null || carriage.storeys.size != 2) {
            emitter.onComplete()

            return
        }


        emitter.onSuccess(
            StoreysBriroLixAdapterItem(
                segmentId = segmentId,
                selectedStorey = storeyLevel
            )
        )
    }
}
