package app.booking.source

import app.railway2.BookingData
import app.train.Train
import ru.zenvinex.core.main.model.SegmentId
import we.v_2

interface MealSource {
    /**
     * Returns trains keyed by SegmentId for one record of the booking.
     */
    fun getMealsBySegment(booking: BookingData, recordIndex: Int): v_2<Map<SegmentId, Train>>
}
