/*
 * Fetches the seat map for one record of a booking. It turns each returned item into a Train,
 * keyed by the segment it belongs to.
 */
package app.booking5

import app.booking.source.MealSource
import app.railway.mapper.TrainInfoProvider
import app.railway.seats2.SeatsMapRepository
import app.railway2.BookingData
import app.train.Train
import ru.zenvinex.core.main.model.RecordIndex
import ru.zenvinex.core.main.model.SegmentId
import ru.zenvinex.core.main.model.SegmentIndex
import io.reactivex.Single

/**
 * [MealSource] implementation that performs a seat map network request.
 */
class BookingSegmentRepository(
    private val networkDataSource: SeatsMapRepository
) : MealSource {
    override fun getMealsBySegment(
        booking: BookingData,
        recordIndex: Int
    ): Single<Map<SegmentId, Train>> {
        // The position of an item in the response sets its segment index. For example, recordIndex
        // 1 with three items gives the keys (1,0), (1,1) and (1,2).
        return networkDataSource.fetchSeats(booking.bookingToken.value, recordIndex)
            .map { response ->
                response.mapIndexed { index, json ->
                    with(SegmentId(RecordIndex(recordIndex), SegmentIndex(index))) {
                        // The provider is given the item together with its own SegmentId, and
                        // invoking it builds the Train.
                        this to TrainInfoProvider(json, this).invoke()
                    }
                }.associate { it }
            }
    }
}
