/*
 * Declares the Retrofit POST endpoints for the booking flow: quoting fares, pre-booking from a
 * search result, reserving seats, booking with issuance, promo codes, fare rules, cancellation,
 * ticket checks and fetching a booking. Each method takes the full request URL through @Url, so
 * the caller decides the host and path for every call. The JSON body is passed through @Body.
 * Every call but checkTicket returns a Single that emits once. checkTicket returns an Observable.
 */
package booking.remote

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url
import api.response.ApiResponse
import api.response.DataResponse
import network.client.TimeoutHeaders
import java.util.concurrent.TimeUnit
import ru.zenvinex.api.account.model.booking_get.BookingGetResponse
import ru.zenvinex.api.booking.model.promocode.PromoCodeJson
import ru.zenvinex.mainflow.data.network.model.BookingRequest
import ru.zenvinex.mainflow.data.network.model.CheckingRequest
import ru.zenvinex.mainflow.data.network.model.CreateFromIssRequest
import ru.zenvinex.mainflow.data.network.model.RulesGetResponse
import ru.zenvinex.mainflow.data.network.model.ValidatePromoCodeRequest
import ru.zenvinex.mainflow.data.network.model.checking.CheckingJsonResponse
import ru.zenvinex.mainflow.data.network.model.prebooking.PrebookingJsonResponse
import ru.zenvinex.mainflow.data.network.model.searchfare.SearchFareJsonResponse
import ru.zenvinex.mainflow.data.network.model.stepone.ReservingSeatsJsonRequest
import ru.zenvinex.mainflow.data.network.model.stepone.ReservingSeatsJsonResponse
import ru.zenvinex.mainflow.data.network.model.steptwo.BookAndIssueJsonRequest
import ru.zenvinex.mainflow.data.network.model.steptwo.BookAndIssueJsonResponse
import ru.zenvinex.mainflow.data.network.model.steptwo.CancelPaymentRequest
import ru.zenvinex.mainflow.data.network.model.steptwo.CancelReservationRequest
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Every endpoint here uses POST, even the read-style calls such as getRules and getBooking. Their
 * request data travels in the body rather than in query parameters.
 */
interface BookingAndPaymentApi {

    /**
     * The readTimeout argument is sent as the internal_read_timeout header. Kotlin callers that
     * omit it send the string that TimeoutHeaders.format builds from 10 minutes. Callers can pass
     * another string to override it.
     */
    @POST
    fun bookAndIssue(
        @Url url: String,
        @Body request: BookAndIssueJsonRequest,
        @Header("internal_read_timeout") readTimeout: String = TimeoutHeaders.format(10, TimeUnit.MINUTES)
    ): Single<BookAndIssueJsonResponse>

    /**
     * The response wraps PromoCodeJson in DataResponse. The payload is therefore a nullable data
     * field that callers must unwrap.
     */
    @POST
    fun verifyPromoCode(
        @Url url: String,
        @Body request: ValidatePromoCodeRequest
    ): Single<DataResponse<PromoCodeJson>>

    @POST
    fun reserveSeats(
        @Url url: String,
        @Body request: ReservingSeatsJsonRequest
    ): Single<ReservingSeatsJsonResponse>

    /**
     * The explicit Content-Type header pins the charset to UTF-8 for this body. getRules and
     * getBooking send the same header.
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST
    fun searchFare(
        @Url url: String,
        @Body request: BookingRequest
    ): Single<SearchFareJsonResponse>

    /**
     * This pre-booking call turns a search result into an order and returns a
     * PrebookingJsonResponse.
     */
    @POST
    fun createFromIss(
        @Url url: String,
        @Body request: CreateFromIssRequest
    ): Single<PrebookingJsonResponse>

    @Headers("Content-Type: application/json; charset=utf-8")
    @POST
    fun getRules(
        @Url url: String,
        @Body request: BookingRequest
    ): Single<RulesGetResponse>

    @POST
    fun cancelPayment(
        @Url url: String,
        @Body request: CancelPaymentRequest
    ): Single<ApiResponse>

    @POST
    fun cancelReservation(
        @Url url: String,
        @Body request: CancelReservationRequest
    ): Single<ApiResponse>

    /**
     * The Cache-Control max-age=0 header asks that the check not be answered from a cached
     * response. The result is an Observable, not a Single.
     */
    @Headers("Cache-Control: max-age=0")
    @POST
    fun checkTicket(
        @Url url: String,
        @Body request: CheckingRequest
    ): Observable<CheckingJsonResponse>

    @Headers("Content-Type: application/json; charset=utf-8")
    @POST
    fun getBooking(
        @Url url: String,
        @Body request: BookingRequest
    ): Single<BookingGetResponse>
}
