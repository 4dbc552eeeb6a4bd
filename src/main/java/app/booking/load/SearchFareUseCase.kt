/*
 * Obtains a fresh booking token by running a fare search for the booking already held in
 * BookingCache. loadToken reads the cached token on the io scheduler and sends it to searchFare.
 * handleResponse then saves the found fare state into the cache before returning its token.
 */
package app.booking.load

import java.net.SocketTimeoutException

import ru.zenvinex.booking.data.network.api.BookingApiHolder
import ru.zenvinex.booking.data.network.api.SearchFareRequestJson
import ru.zenvinex.booking.data.network.api.SearchFare as SearchFareResponse
import ru.zenvinex.core.main.model.BookingToken

import search.model.SearchException

import booking.state.BookingCache
import app.booking.token.BookingTokenSource

import io.reactivex.Single

import io.reactivex.schedulers.Schedulers

/**
 * Use case for retrieving booking token by search for fare.
 */
internal class SearchFareUseCase(
    private val apiHolder: BookingApiHolder,
    private val bookingCache: BookingCache,
) : BookingTokenSource() {

    /**
     * Fetch new booking token.
     */
    override fun loadToken(): Single<BookingToken> {
        return Single.fromCallable {
            // checkNotNull throws when the cache has no token, and fromCallable delivers that as
            // the Single's error before any request is sent.
            SearchFareRequestJson(
                checkNotNull(bookingCache.getToken()) { "Букинг отсутствует" }.value
            )
        }
            .subscribeOn(Schedulers.io())
            .flatMap(apiHolder.api::searchFare)
            .observeOn(Schedulers.io())
            .doOnError { handleTimeoutError(it) }
            .map { handleResponse(it) }
    }

    private fun handleResponse(response: SearchFareResponse): BookingToken {
        // A SearchFareError response becomes the Single's error; only FareFoundState yields a
        // token.
        return when (response) {
            is SearchFareResponse.SearchFareError -> throw response.error
            is SearchFareResponse.FareFoundState -> {
                // The cache is updated before the token is returned, so anything reading the cache
                // afterwards sees the fare-found state.
                bookingCache.saveBooking(response.fareFoundState)
                BookingToken(response.fareFoundState.token)
            }
        }
    }
    /**
     * doOnError comes before map in loadToken, so only errors from the cache read or the
     * searchFare call reach here, never those from handleResponse.
     */
    private fun handleTimeoutError(e: Throwable) {
        if (e is SocketTimeoutException) {
            throw SearchException.ErrorType.GenericError
                .toError(e.message)
        }
    }
}
