/*
 * Declares the booking API's Retrofit endpoints. Each one POSTs a JSON request body to a versioned
 * path and returns an RxJava Single of the parsed response. Most of the response types are sealed
 * results built by the deserializers in this package.
 */
package ru.zenvinex.booking.data.network.api

import retrofit2.http.Body
import retrofit2.http.POST
import io.reactivex.Single

interface BookingApi {

    @POST("v4/search_fare/new.json")
    fun searchFare(
        @Body
        request: SearchFareRequestJson
    ): Single<SearchFare>

    @POST("v4/reserving_seats/new.json")
    fun reserveSeats(
        @Body
        request: ReservingSeatsRequestJson
    ): Single<ReservingSeats>

    @POST("v4/ticket_checking/new.json")
    fun checkTicket(
        @Body
        request: TicketCheckingRequestJson
    ): Single<TicketChecking>

    /**
     * The response type here is BookAndIssueResponseJson, which is parsed by its own deserializer
     * when registerBookAndIssueAdapter has been applied to the Gson builder.
     */
    @POST("v4/book_and_issue/new.json")
    fun bookAndIssue(
        @Body
        request: BookAndIssueRequestJson
    ): Single<BookAndIssueResponseJson>

    @POST("v4/booking/create_from_iss.json")
    fun createBooking(
        @Body
        request: BookingCreateRequestJson
    ): Single<BookingCreateResponse>

    @POST("v4/booking/show.json")
    fun showBooking(
        @Body
        request: BookingShowRequestJson
    ): Single<BookingShow>

    @POST("v4/promo_code/verify.json")
    fun verifyPromoCode(
        @Body request: VerifyPromoCodeRequestJson
    ): Single<VerifyPromocodeResponseJson>

}
