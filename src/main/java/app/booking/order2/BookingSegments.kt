package app.booking.order2

import ru.zenvinex.api.booking.model.BookingSegmentJson
import ru.zenvinex.core.main.model.RecordIndex
import ru.zenvinex.core.main.model.SegmentId
import ru.zenvinex.core.main.model.SegmentIndex

// Each segment gets an id made of its record index and its position inside that record.
fun BookingSearch.groupSegmentsByRecord(): List<Pair<SegmentId, BookingSegmentJson>> =
    bookingSegmentList
        .groupBy { RecordIndex(it.recordIndex) }
        .flatMap { (recordIndex, segmentsInRecord) ->
            segmentsInRecord.mapIndexed { index, segment ->
                SegmentId(recordIndex, SegmentIndex(index)) to segment
            }
        }
