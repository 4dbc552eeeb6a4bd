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

/**
 * Creates a booking for the chosen search variant and saves the result in BookingCache.
 */
class BookingCreator(
    private val apiHolder: BookingApiHolder,
    private val bookingCache: BookingCache
) : SearchBookingTokenUseCase() {

    /**
     * doOnError sits before map, so it sees request building and network errors but not the error
     * thrown for a BookingCreateError response.
     */
    override fun doExecute(data: SearchRequestData): Single<BookingToken> {
        // The existing-token check runs at subscription, so a cache already holding a booking
        // fails the Single with IllegalStateException and no create request is sent.
        return Single.fromCallable {
            if (bookingCache.getToken() != null) {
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
        // platform and bookingPaymentProvider are fixed to "android", and bookService reuses
        // appVersion. Referral token is null when no authInfo is present.
        return BookingCreateRequestJson(
            reqAgentReferralToken = data.authInfo?.authToken,
            ticketModel = BookingCreateRequestJson.TicketJson(
                ticketId = data.searchVariantId,
                trackString = data.ticketTrackInfo.track,
                trackAt = data.ticketTrackInfo.trackedAt,
                isTimeAvailable = data.ticketTrackInfo.isTimeAvailable,
                marketingCampaign = data.ticketTrackInfo.marketing.campaign,
                marketingSource = data.ticketTrackInfo.marketing.source,
                marketingCreative = data.ticketTrackInfo.marketing.creative,
                marketingChannel = data.ticketTrackInfo.marketing.channel,
                marketingContentCampaign = data.ticketTrackInfo.marketing.contentCampaign
            ),
            childrenAges = data.childrenAges,
            customerModel = RequestCustomerModelJson(
                deviceId = data.deviceInfo.id,
                sessionId = data.sessionInfo.id,
                advertisingId = data.advertisingInfo.advertisingId,
                isLatEnabled = data.advertisingInfo.isLatEnabled,
                idfv = data.advertisingInfo.idfv,
                platform = "android",
                appVersion = data.appInfo.appVersion
            ),
            optionsModel = RequestOptionsJson(
                language = data.localizationOptions.language,
                country = data.localizationOptions.country,
                currency = data.localizationOptions.currency,
                moduleFeatureVersion = data.appInfo.environment.url
            ),
            bookingPaymentProvider = "android",
            bookService = data.appInfo.appVersion,
        )
    }

    private fun handleResponse(response: BookingCreateResponse): BookingToken {
        // An error response is thrown inside map, so it reaches the subscriber as the Single's
        // error.
        return when (response) {
            is BookingCreateResponse.BookingCreatedState -> {
                // The booking is saved to the cache before its token is handed to the subscriber.
                bookingCache.saveBooking(response.bookingCreatedState)
                response.bookingCreatedState.token
            }
            is BookingCreateResponse.BookingCreateError -> throw response.error
        }
    }

    // A timeout is reported as a generic search error; other errors pass through unchanged.
    private fun handleTimeoutError(e: Throwable) {
        if (e is SocketTimeoutException) {
            throw SearchException.ErrorType.GenericError.toError(e.message)
        }
    }
}
