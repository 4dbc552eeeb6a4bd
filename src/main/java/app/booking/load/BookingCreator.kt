/*
 * Creates a booking on the server from search request data and returns its token. doExecute
 * refuses to run when the cache already holds a token. Otherwise it builds the request JSON on an
 * io thread, sends it through the booking API, and turns the response into a token or an error. A
 * created state is written to the cache before the token is emitted, so the cache holds the
 * booking by the time subscribers see success. Socket timeouts from the request stage go through
 * handleTimeoutError.
 */
package app.booking.load

import app.booking9.SearchBookingTokenUseCase
import app.booking9.SearchRequestData
import booking.state.BookingCache
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.net.SocketTimeoutException
import ru.zenvinex.booking.data.network.api.BookingApiHolder
import ru.zenvinex.booking.data.network.api.BookingCreateRequestJson
import ru.zenvinex.booking.data.network.api.BookingCreateResponse
import ru.zenvinex.booking.data.network.api.RequestCustomerModelJson
import ru.zenvinex.booking.data.network.api.RequestOptionsJson
import ru.zenvinex.core.main.model.BookingToken
import search.model.SearchException

class BookingCreator(
    private val apiHolder: BookingApiHolder,
    private val bookingCache: BookingCache
) : SearchBookingTokenUseCase() {

    /**
     * The cache check sits inside fromCallable, so it runs at subscription on the io scheduler,
     * not when doExecute is called, and each subscription repeats both the check and the request.
     * doOnError comes before map, so it sees failures from the cache check, request building and
     * the API call, but not the error thrown by handleResponse.
     */
    override fun doExecute(data: SearchRequestData): Single<BookingToken> {
        return Single.fromCallable {
            if (bookingCache.getToken() != null) {
                // error() throws IllegalStateException, which fails the Single before any network
                // call is made.
                error("Бронирование уже создано или загружено")
            }
            return@fromCallable createBookingRequest(data)
        }
            .subscribeOn(Schedulers.io())
            .flatMap(apiHolder.api::createBooking)
            .observeOn(Schedulers.io())
            .doOnError { handleTimeoutError(it) }
            .map { handleResponse(it) }
    }

    private fun createBookingRequest(data: SearchRequestData): BookingCreateRequestJson {
        // clientName is fixed to "android" and clientVersion is the app's version name, both
        // inside customer and at the top level. The auth token is null when no authInfo is present.
        return BookingCreateRequestJson(
            authToken = data.authInfo?.authToken?.value,
            ticket = BookingCreateRequestJson.TicketJson(
                searchVariantId = data.searchVariantId,
                agent = data.ticketTrackInfo.agent,
                tag = data.ticketTrackInfo.tag,
                marker = data.ticketTrackInfo.marker,
                utmCampaign = data.ticketTrackInfo.utm.utmCampaign,
                utmContent = data.ticketTrackInfo.utm.utmContent,
                utmMedium = data.ticketTrackInfo.utm.utmMedium,
                utmSource = data.ticketTrackInfo.utm.utmSource,
                utmTerm = data.ticketTrackInfo.utm.utmTerm
            ),
            childrenAges = data.childrenAges,
            customer = RequestCustomerModelJson(
                clientId = data.deviceInfo.deviceId.value,
                visitId = data.sessionInfo.sessionId.value,
                adService = data.advertisingInfo.adService,
                adMediaSource = data.advertisingInfo.adMediaSource,
                adCampaign = data.advertisingInfo.adCampaign,
                clientName = "android",
                clientVersion = data.appInfo.versionName
            ),
            options = RequestOptionsJson(
                langCode = data.localizationOptions.language.code,
                countryCode = data.localizationOptions.country.getCode(),
                currencyCode = data.localizationOptions.currency.getCode(),
                appBrand = data.appInfo.appBrand.url
            ),
            clientName = "android",
            clientVersion = data.appInfo.versionName,
        )
    }

    private fun handleResponse(response: BookingCreateResponse): BookingToken {
        return when (response) {
            is BookingCreateResponse.BookingCreatedState -> {
                // The save runs inside map on the io thread chosen by observeOn, and it finishes
                // before the token reaches subscribers.
                bookingCache.saveBooking(response.bookingCreatedState)
                BookingToken(response.bookingCreatedState.token)
            }
            is BookingCreateResponse.BookingCreateError -> throw response.error
        }
    }

    // A timeout is reported as a generic search error; other errors pass through unchanged.
    private fun handleTimeoutError(e: Throwable) {
        if (e is SocketTimeoutException) {
            // Only SocketTimeoutException is matched. The thrown SearchException carries the
            // original message, which may be null.
            throw SearchException.ErrorType.GenericError.toError(e.message)
        }
    }
}
