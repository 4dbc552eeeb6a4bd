/*
 * Requests a ticket check for the given booking token on an io thread and maps every non-error
 * answer to EmptyResult.
 */
package app.booking.load

import app.booking9.BookingCommandUseCase as CheckingService
import app.booking9.BookingTokenData
import app.booking9.EmptyResult
import booking.state.BookingCache
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import ru.zenvinex.booking.data.network.api.BookingApiHolder
import ru.zenvinex.booking.data.network.api.TicketChecking
import ru.zenvinex.booking.data.network.api.TicketCheckingRequestJson

/**
 * Checks the booking's tickets and stores a booked or issued state in the cache; a failed check
 * fails the Single with the server's error.
 */
class BookingStorageUseCase(
    private val apiHolder: BookingApiHolder,
    private val bookingCache: BookingCache
) : CheckingService() {

    /**
     * Only the token goes into the request. Errors from checkTicket itself pass on unchanged
     * because no error handler is attached.
     */
    override fun doExecute(data: BookingTokenData): Single<EmptyResult> =
        apiHolder.api.checkTicket(TicketCheckingRequestJson(data.bookingToken))
            .subscribeOn(Schedulers.io())
            .map { response ->
                when (response) {
                    is TicketChecking.TicketCheckingError -> throw response.error
                    is TicketChecking.TicketBookedState -> bookingCache.saveBooking(response.bookedStateJson)
                    is TicketChecking.TicketIssuedState -> bookingCache.saveBooking(response.issuedStateJson)
                    // An empty answer writes nothing to the cache, yet it still completes with
                    // EmptyResult.
                    TicketChecking.TicketCheckingEmpty -> Unit
                }
                // Booked and issued states both reach this line after saving, so callers cannot
                // tell which state was stored.
                EmptyResult
            }
}
