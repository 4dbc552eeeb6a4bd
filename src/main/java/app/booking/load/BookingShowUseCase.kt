/*
 * Loads a booking by its token and stores it in BookingCache once the server reports a settled
 * state. doExecute builds the request on the io scheduler and calls showBooking. handleResponse
 * rethrows error responses and turns in-progress states into BookingException, the only error the
 * retry predicate accepts. handleTimeoutError then maps timeouts and remaining BookingExceptions
 * to a generic search error.
 */
package app.booking.load

import java.net.SocketTimeoutException

import ru.zenvinex.booking.data.network.api.BookingApiHolder
import ru.zenvinex.booking.data.network.api.BookingShowRequestJson
import ru.zenvinex.booking.data.network.api.BookingShow
import ru.zenvinex.booking.data.network.model.BookingTicketStateJson
import ru.zenvinex.booking.data.network.model.IssuingTicketStateJson
import ru.zenvinex.booking.data.network.model.ReservingSeatsStateJson
import ru.zenvinex.booking.data.network.model.SearchingFareStateJson
import ru.zenvinex.core.main.utils.retryWithDelay

import app.booking9.BookingCommandUseCase
import app.booking9.EmptyResult
import app.booking9.BookingTokenData
import booking.state.BookingCache
import search.model.SearchException

import io.reactivex.Single

import io.reactivex.schedulers.Schedulers

internal class BookingShowUseCase(private val apiHolder: BookingApiHolder, private val bookingCache: BookingCache) :
    BookingCommandUseCase() {

    override fun doExecute(data: BookingTokenData): Single<EmptyResult> {
        return Single.fromCallable {
            // A failure in getBooking counts as an empty cache, so the token check below is
            // skipped and a first load can go ahead.
            val cachedToken = runCatching {
                bookingCache.getBooking().token
            }.getOrNull()

            // Only a mismatch with an existing cached booking fails: with token "A" cached and "B"
            // requested, the Single errors before any network call.
            if (cachedToken != null && cachedToken != data.bookingToken) {
                error("Запрещено загружать букинг с другим токеном")
            }

            // Without authInfo the request carries null for the auth token.
            BookingShowRequestJson(data.authInfo?.authToken?.value, data.bookingToken)
        }.subscribeOn(Schedulers.io())
            .flatMap {
                // handleResponse runs inside this inner chain so that its BookingException reaches
                // retryWithDelay, whose predicate accepts only that type.
                apiHolder.api.showBooking(it)
                    .observeOn(Schedulers.io())
                    .map { response -> handleResponse(response) }
                    .retryWithDelay(5, { _ -> 2 }, { throwable -> throwable is BookingException })
            }
            .doOnError { handleTimeoutError(it) }
    }

    private fun handleResponse(response: BookingShow): EmptyResult {
        if (response is BookingShow.BookingShowError) {
            throw response.error
        }
        // Any response that is not an error must be BookingShowState, or this cast throws.
        val bookingState = (response as BookingShow.BookingShowState).bookingState
        // These four in-progress states throw so the request is repeated; any other state is
        // treated as final and overwrites the cached booking.
        when (bookingState) {
            is SearchingFareStateJson,
            is ReservingSeatsStateJson,
            is BookingTicketStateJson,
            is IssuingTicketStateJson,
                -> throw BookingException()
            else -> bookingCache.saveBooking(bookingState)
        }
        return EmptyResult
    }

    private fun handleTimeoutError(e: Throwable) {
        // This runs after the retry stage, so a BookingException here means the booking stayed in
        // progress; other error types are left alone.
        if (e is SocketTimeoutException || e is BookingException) {
            throw SearchException.ErrorType.GenericError
                .toError(e.message)
        }
    }
}
