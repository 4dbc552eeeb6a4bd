/*
 * Loads train data keyed by segment for one record of a booking.
 */
package app.booking.source

import app.railway2.BookingData
import app.train.Train
import ru.zenvinex.core.main.model.SegmentId
import io.reactivex.Single

interface MealSource {
    /**
     * The result maps each SegmentId to its Train for the record at recordIndex.
     */
    fun getMealsBySegment(booking: BookingData, recordIndex: Int): Single<Map<SegmentId, Train>>
}
