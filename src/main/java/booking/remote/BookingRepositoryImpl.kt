/*
 * Implements BookingApi on top of BookingAndPaymentApi. Each call resolves its endpoint path to a
 * full URL through HostConfig and builds the request body. Most bodies include region, language
 * and currency codes read from LocalizationSettingProvider. The returned Rx stream is then passed
 * through a success check, so a server-side failure flag reaches subscribers as an error.
 * Different calls use different checks: handleResponse, checkResponse, checkResponseStatus or
 * handleStatus. checkBooking returns the raw stream with no check.
 */
package booking.remote

import account.session.AccountSession2
import api.response.ApiResponse
import app.localization2.LocalizationSettingProvider
import booking.BookingApi
import net.selberex.HostConfig
import ru.zenvinex.api.account.model.booking_get.BookingGetResponse
import ru.zenvinex.api.booking.model.promocode.PromoCodeJson
import ru.zenvinex.api.remote.models.BaseResponseInterface
import ru.zenvinex.api.remote.models.indooranalytics.adcampaign.CustomerModel
import ru.zenvinex.api_impl.tools.checkResponseData
import ru.zenvinex.api_impl.tools.checkResponseStatus
import ru.zenvinex.api_impl.tools.defaultException
import ru.zenvinex.api_impl.tools.handleStatus
import ru.zenvinex.core.main.model.AppBrand
import ru.zenvinex.mainflow.data.network.IncreaseErrorData
import ru.zenvinex.mainflow.data.network.model.BookingRequest
import ru.zenvinex.mainflow.data.network.model.CheckingRequest
import ru.zenvinex.mainflow.data.network.model.CreateFromIssRequest
import ru.zenvinex.mainflow.data.network.model.RequestOptionsJson
import ru.zenvinex.mainflow.data.network.model.ValidatePromoCodeRequest
import ru.zenvinex.mainflow.data.network.model.checking.CheckingJsonResponse
import ru.zenvinex.mainflow.data.network.model.prebooking.PrebookingJsonResponse
import ru.zenvinex.mainflow.data.network.model.rules.RuleJson
import ru.zenvinex.mainflow.data.network.model.searchfare.SearchFareJsonResponse
import ru.zenvinex.mainflow.data.network.model.stepone.ReservingSeatsJsonRequest
import ru.zenvinex.mainflow.data.network.model.stepone.ReservingSeatsJsonResponse
import ru.zenvinex.mainflow.data.network.model.steptwo.BookAndIssueJsonRequest
import ru.zenvinex.mainflow.data.network.model.steptwo.BookAndIssueJsonResponse
import ru.zenvinex.mainflow.data.network.model.steptwo.CancelPaymentRequest
import ru.zenvinex.mainflow.data.network.model.steptwo.CancelReservationRequest
import utm.UtmParams
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

/**
 * URLs, bodies and localization codes are computed when a method is called, not when the returned
 * stream is subscribed. A stream that is subscribed later still carries the settings captured at
 * call time.
 */
class BookingRepositoryImpl(
    private val baseUrlProvider: HostConfig,
    private val bookingAndPaymentApi: BookingAndPaymentApi,
    private val accountDataSource: AccountSession2,
    private val getLocalizationStateUseCase: LocalizationSettingProvider
) : BookingApi {

    // Runs the callback on an unsuccessful response, then fails with an ApiException.
    private fun <T : BaseResponseInterface> handleResponse(single: Single<T>, onUnsuccessfulResponse: (T) -> Unit = {}): Single<T> {
        // An exception thrown inside doOnSuccess is delivered to the subscriber as onError instead
        // of a success. A callback that throws its own exception replaces the ApiException.
        return single.doOnSuccess { response ->
            if (!response.isSuccess) {
                onUnsuccessfulResponse(response)
                throw ru.zenvinex.core.error.ApiException.toException(response.errorCode, response.errorReason)
            }
        }
    }

    /**
     * ApiException.createFromCode may return null for a code it does not map. In that case the
     * response's defaultException is thrown instead.
     */
    private fun <T : ApiResponse> checkResponse(response: T) {
        if (!response.isSuccess) {
            throw ru.zenvinex.core.error.ApiException.createFromCode(response.code, response.message) ?: response.defaultException
        }
    }

    /**
     * These are getters, not stored values. Each access calls the provider again, so a change in
     * the user's language, currency or country applies to the next request built.
     */
    private val languageCode: String get() = getLocalizationStateUseCase().language.code
    private val currencyCode: String get() = getLocalizationStateUseCase().currencyCode.getCode()
    private val regionCode get() = getLocalizationStateUseCase().countryCode.getCode()

    override fun createBooking(request: BookAndIssueJsonRequest): Single<BookAndIssueJsonResponse> {
        val url = baseUrlProvider.provideUrl("v4/book_and_issue/new.json")

        // The callback runs only for unsuccessful responses. When errorReason is priceIncreased,
        // it throws IncreaseErrorData carrying the old and new amounts. That exception preempts
        // the generic ApiException, so callers can offer the new price.
        return handleResponse(bookingAndPaymentApi.bookAndIssue(url, request)) {
            if (it.errorReason == "priceIncreased") {
                throw IncreaseErrorData(it.oldPriceAmount, it.newPriceAmount)
            }
        }
    }

    override fun applyPromoCode(orderToken: String, promoCode: String): Single<PromoCodeJson> {
        val body = ValidatePromoCodeRequest(orderToken, promoCode)
        val url = baseUrlProvider.provideUrl("v4/promo_code/verify.json")

        // The !! fails with a NullPointerException, surfaced as onError, if data is still null
        // after both checks.
        return bookingAndPaymentApi.verifyPromoCode(url, body)
            .doOnSuccess { checkResponse(it); checkResponseData(it) }
            .map { it.data!! }
    }

    override fun reserveSeats(request: ReservingSeatsJsonRequest): Single<ReservingSeatsJsonResponse> {
        val url = baseUrlProvider.provideUrl("v4/reserving_seats/new.json")

        return handleResponse(bookingAndPaymentApi.reserveSeats(url, request))
    }

    override fun searchFares(orderToken: String): Single<SearchFareJsonResponse> {
        val url = baseUrlProvider.provideUrl("v4/search_fare/new.json")

        // The fare search sends only the order token plus the current region, language and
        // currency codes.
        return handleResponse(bookingAndPaymentApi.searchFare(url, BookingRequest(orderToken, BookingRequest.Options(regionCode, languageCode, currencyCode))))
    }

    override fun prebook(ticketSearchId: String, childrenAges: List<Int>, agent: String, appBrand: AppBrand, tag: String, marker: String?, customer: CustomerModel, utmParams: UtmParams): Single<PrebookingJsonResponse> {
        // The account token is read from the session when prebook is called, so it reflects
        // whoever is signed in at that moment.
        val accountToken = accountDataSource.token
        val ticket = CreateFromIssRequest.Ticket(ticketSearchId, agent, tag, marker, utmParams.utmSource, utmParams.utmMedium, utmParams.utmCampaign, utmParams.utmContent, utmParams.utmTerm)
        val options = RequestOptionsJson(regionCode, languageCode, currencyCode, appBrand.url)
        // clientName and clientVersion are taken from the customer model as well as being sent
        // inside it.
        val request = CreateFromIssRequest(accountToken, ticket, childrenAges, customer, options = options, clientName = customer.clientName, clientVersion = customer.clientVersion)
        val url = baseUrlProvider.provideUrl("v4/booking/create_from_iss.json")

        return handleResponse(bookingAndPaymentApi.createFromIss(url, request))
    }

    override fun getRules(orderToken: String): Single<List<RuleJson>> {
        val url = baseUrlProvider.provideUrl("booking/get_rules.json")
        val body = BookingRequest(orderToken, BookingRequest.Options(regionCode, languageCode, currencyCode))

        // The success check here is checkResponseStatus, not handleResponse. After it, only the
        // rules list is emitted.
        return bookingAndPaymentApi.getRules(url, body).doOnSuccess { checkResponseStatus(it) }.map { it.rules }
    }

    override fun cancelPayment(request: CancelPaymentRequest): Completable {
        val url = baseUrlProvider.provideUrl("booking/payment/cancel.json")

        // After handleStatus, any non-null error field is turned into an IllegalStateException.
        // ignoreElement then drops the response, so the Completable only reports completion or
        // failure.
        return bookingAndPaymentApi.cancelPayment(url, request).handleStatus().map { if (it.error != null) throw IllegalStateException(it.error.toString()) }.ignoreElement()
    }

    override fun cancelReservation(request: CancelReservationRequest): Completable {
        val url = baseUrlProvider.provideUrl("reservation/cancel.json")

        // The same pattern as cancelPayment applies: a non-null error fails the Completable, and
        // otherwise it completes with no value.
        return bookingAndPaymentApi.cancelReservation(url, request).handleStatus().map { if (it.error != null) throw IllegalStateException(it.error.toString()) }.ignoreElement()
    }

    override fun checkBooking(orderToken: String): Observable<CheckingJsonResponse> {
        val url = baseUrlProvider.provideUrl("v4/ticket_checking/new.json")
        val body = CheckingRequest(orderToken)

        // The response is returned without any success check, so callers must inspect
        // CheckingJsonResponse themselves.
        return bookingAndPaymentApi.checkTicket(url, body)
    }

    override fun getBooking(orderToken: String, authToken: String?): Single<BookingGetResponse> {
        // A null or empty authToken selects the v4/booking/show.json endpoint without a token. For
        // example, both null and "" take this branch. Any non-empty token selects
        // v4/account/booking/get.json and adds the token to the body.
        val source = if (authToken.isNullOrEmpty()) {
            val body = BookingRequest(orderToken, BookingRequest.Options(regionCode, languageCode, currencyCode))
            bookingAndPaymentApi.getBooking(baseUrlProvider.provideUrl("v4/booking/show.json"), body)
        } else {
            val body = BookingRequest(orderToken, BookingRequest.Options(regionCode, languageCode, currencyCode), authToken)
            bookingAndPaymentApi.getBooking(baseUrlProvider.provideUrl("v4/account/booking/get.json"), body)
        }
        // Both branches share the same handleResponse check, so a failure flag becomes an
        // ApiException whichever endpoint was used.
        return handleResponse(source)
    }

}
