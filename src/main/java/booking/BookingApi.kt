/*
 * Declares the network calls of the booking flow, from reserving seats and prebooking a found
 * ticket, through fares, promo codes and rules, to creating, fetching and cancelling a booking.
 * Most calls are keyed by an order token and return an RxJava Single or Completable.
 */
package booking

import utm.UtmParams
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

import ru.zenvinex.api.account.model.booking_get.BookingGetResponse
import ru.zenvinex.api.booking.model.promocode.PromoCodeJson
import ru.zenvinex.api.remote.models.indooranalytics.adcampaign.CustomerModel
import ru.zenvinex.core.main.model.AppBrand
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

interface BookingApi {
    fun reserveSeats(request: ReservingSeatsJsonRequest): Single<ReservingSeatsJsonResponse>
    /**
     * Returns an Observable rather than a Single, so a subscriber may receive more than one
     * checking response for the same order token.
     */
    fun checkBooking(orderToken: String): Observable<CheckingJsonResponse>

    fun searchFares(orderToken: String): Single<SearchFareJsonResponse>
    fun applyPromoCode(orderToken: String, promoCode: String): Single<PromoCodeJson>
    /**
     * Prebooking is keyed by a ticket search id rather than an order token; marker is the only
     * nullable argument, and the brand, customer and UTM parameters travel with the request.
     */
    fun prebook(
        ticketSearchId: String,
        childrenAges: List<Int>,
        agent: String,
        appBrand: AppBrand,
        tag: String,
        marker: String?,
        customer: CustomerModel,
        utmParams: UtmParams
    ): Single<PrebookingJsonResponse>
    fun getRules(orderToken: String): Single<List<RuleJson>>

    fun createBooking(request: BookAndIssueJsonRequest): Single<BookAndIssueJsonResponse>

    /**
     * The auth token is nullable, so a booking can be requested without one.
     */
    fun getBooking(orderToken: String, authToken: String?): Single<BookingGetResponse>
    /**
     * Both cancellation calls report only completion or failure, with no response body.
     */
    fun cancelPayment(request: CancelPaymentRequest): Completable
    fun cancelReservation(request: CancelReservationRequest): Completable
}
