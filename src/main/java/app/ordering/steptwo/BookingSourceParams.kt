/*
 * Three serializable cases describe where the second booking step gets its data: a fetched booking
 * response, a seat reservation request, or an error. Each case carries the optional fromSource
 * string, so a `when` over this sealed interface must handle all three.
 */
package app.ordering.steptwo

import java.io.Serializable
import ru.zenvinex.api.account.model.booking_get.BookingGetResponse
import ru.zenvinex.mainflow.data.network.model.stepone.ReservingSeatsJsonRequest

internal sealed interface BookingSourceParams : Serializable {

    val fromSource: String?

    class BookingResponseStepParams(
        override val fromSource: String?,
        val bookingResponse: BookingGetResponse,
    ) : BookingSourceParams

    class ReservingSeatsStepParams(
        override val fromSource: String?,
        val reservingSeatsRequest: ReservingSeatsJsonRequest,
    ) : BookingSourceParams

    /**
     * The throwable is private, so outside code can read only fromSource and bookingToken from
     * this case.
     */
    class ErrorStepParams(
        override val fromSource: String?,
        val bookingToken: String?,
        private val error: Throwable?,
    ) : BookingSourceParams
}
