package app.railway.mappers

import app.core.DateUtils
import seats.HeaderBriroLixAdapterItem
import ru.zenvinex.core.main.model.SegmentId
import seating2.PassengerSegment
import we.j_2

class HeaderMapper {

    fun mapHeader(segmentId: SegmentId, railwaySegmentInfo: PassengerSegment?): j_2<HeaderBriroLixAdapterItem> {
        return j_2.create { emitter ->
            val to = railwaySegmentInfo?.vector?.to?.cityName!!
            val from = railwaySegmentInfo.vector.from.cityName
            val date = DateUtils.format(railwaySegmentInfo.departureDate, "d MMMM, EEEE")
            emitter.onSuccess(HeaderBriroLixAdapterItem(segmentId, "$from — $to", date))
        }
    }
}
