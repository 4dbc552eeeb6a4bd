/*
 * Immutable BookingResult implementation where loadedBooking and payError default to null, while
 * source is held privately and is not part of the interface.
 */
package bonus2

import ru.zenvinex.api.account.model.booking_get.BookingGetResponse
import ru.zenvinex.mainflow.data.network.model.stepone.ReservingSeatsJsonRequest

class BookingResultData(
    override val loadedBooking: BookingGetResponse? = null,
    override val bookingToken: String?,
    override val reservingSeatsRequest: ReservingSeatsJsonRequest?,
    private val source: String?,
    override val payError: Exception? = null
) : BookingResult
