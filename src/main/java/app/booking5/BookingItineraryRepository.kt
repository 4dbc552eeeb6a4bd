/*
 * Serves BookingData built from the current booking and itinerary results. Single.fromCallable
 * defers the reads until subscription. A null result then fails the Single with a
 * NullPointerException and is not thrown to the caller.
 */
package app.booking5

import app.booking.source.BookingSource
import action.BaseAction as BookingInState
import ru.TemplateAction as ItineraryInState
import app.railway2.BookingData
import io.reactivex.Single

class BookingItineraryRepository(
    private val bookingRepo: BookingInState,
    private val itineraryRepository: ItineraryInState
) : BookingSource {
    override fun getBooking(): Single<BookingData> {
        return Single.fromCallable { buildBooking() }
    }

    private fun buildBooking(): BookingData {
        val booking = bookingRepo.result!!
        val itinerary = itineraryRepository.result!!

        return BookingMapper.toBooking(booking, itinerary)
    }
}
