package ru.zenvinex.booking.data.network.api

import am.a_2
import am.o_2
import io.reactivex.Single

/**
 * Paths carry no leading slash and are resolved against the base URL passed to BookingApiHolder.
 * SearchFare and ReservingSeats results come from the status-based deserializers, which must be
 * registered on this client's Gson.
 */
interface BookingApi {

    @o_2("v4/search_fare/new.json")
    fun searchFare(
        @a_2
        request: SearchFareRequestJson
    ): Single<SearchFare>

    @o_2("v4/reserving_seats/new.json")
    fun reserveSeats(
        @a_2
        request: ReservingSeatsRequestJson
    ): Single<ReservingSeats>

    @o_2("v4/ticket_checking/new.json")
    fun checkTicket(
        @a_2
        request: TicketCheckingRequestJson
    ): Single<TicketChecking>

    @o_2("v4/book_and_issue/new.json")
    fun bookAndIssue(
        @a_2
        request: BookAndIssueRequestJson
    ): Single<BookAndIssueResponseJson>

    @o_2("v4/booking/create_from_iss.json")
    fun createBooking(
        @a_2
        request: BookingCreateRequestJson
    ): Single<BookingCreateResponse>

    @o_2("v4/booking/show.json")
    fun showBooking(
        @a_2
        request: BookingShowRequestJson
    ): Single<BookingShow>

    @o_2("v4/promo_code/verify.json")
    fun verifyPromoCode(
        @a_2 request: VerifyPromoCodeRequestJson
    ): Single<VerifyPromocodeResponseJson>

}
