/*
 * Builds the segment header row with a "from — to" city pair and the departure date formatted as
 * day, full month name and weekday.
 */
package app.railway.mappers

import app.core.DateUtils
import seats.HeaderBriroLixAdapterItem
import ru.zenvinex.core.main.model.SegmentId
import seating2.PassengerSegment
import io.reactivex.Maybe

class HeaderMapper {

    fun mapHeader(segmentId: SegmentId, railwaySegmentInfo: PassengerSegment?): Maybe<HeaderBriroLixAdapterItem> {
        return Maybe.create { emitter ->
            val to = railwaySegmentInfo?.vector?.to?.cityName!!
            val from = railwaySegmentInfo.vector.from.cityName
            val date = DateUtils.format(railwaySegmentInfo.departureDate, "d MMMM, EEEE")
            emitter.onSuccess(HeaderBriroLixAdapterItem(segmentId, "$from — $to", date))
        }
    }
}
