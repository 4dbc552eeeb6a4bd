package refund.repository

import account.session.AccountView
import api.response.ApiResponse
import app.booking.api.BookingRepository
import app.refund.mapping.AutoRefundMapper
import app.refund.mapping.AvailableActionsMapper
import app.refund.mapping.CalculateRefundMapper
import app.refund.mapping.ExchangeRequestBuilder
import app.refund.mapping.GroupedTicketsMapper
import app.refund.mapping.RefundRequestMapper
import app.refund.mapping.VoidResponseMapper
import ru.zenvinex.refund.data.network.model.VoidRequest
import app.refund.model.CalculateRefundResult
import app.refund.model.RefundData
import app.refund.model.RefundRequest2
import app.refund.model.RefundResult
import app.refund.model.TicketOperation
import app.refund.model.TicketRecords
import app.refund.model.VoidResult
import support.refund.HelpcenterRepository
import support.refund.RefundRepository
import util.Optional
import vf.a_2
import we.b_2
import we.v_2

/**
 * Every backend call sends account.token, and a missing token is sent as an empty string rather
 * than rejected here.
 */
class RefundRepositoryImpl constructor(
    private val account: AccountView,
    private val dataSource: RefundRepository,
    private val helpcenterDataSource: HelpcenterRepository,
    private val refundDataMapper: AvailableActionsMapper,
    private val refundRequestMapper: RefundRequestMapper,
    private val exchangeRequestMapper: ExchangeRequestBuilder
) : BookingRepository {

    private val refundDataSubject = a_2.create<RefundData>()
    private val ticketGroupsSubject = a_2.create<TicketRecords>()

    fun getTicketGroupsSubject() = ticketGroupsSubject

    override fun observeChanges() = refundDataSubject
    override val orderCache get() = account.subscription

    override fun getFareRules(): RefundData? {
        return observeChanges().getValue()
    }

    override fun fetchBooking(bookingToken: String): v_2<TicketRecords> {
        return helpcenterDataSource.loadGroupedTickets(
            authToken = account.token ?: "",
            token = bookingToken
        ).map { GroupedTicketsMapper.map(it) }
            .doOnSuccess { getTicketGroupsSubject().onNext(it) }
    }

    /**
     * Both loads use the same token pair, because refundDataMapper builds RefundData from the
     * actions and the tickets together.
     */
    override fun cancelBooking(bookingToken: String): b_2 {
        return v_2.zip(
            helpcenterDataSource.loadAvailableActions(
                authToken = account.token ?: "",
                token = bookingToken
            ),
            helpcenterDataSource.loadTickets(
                authToken = account.token ?: "",
                token = bookingToken
            ),
            { actions, tickets -> refundDataMapper.map(actions, tickets) })
            .doOnSuccess { observeChanges().onNext(it) }
            .ignoreElement()
    }

    override fun getSettings(): TicketRecords? {
        return getTicketGroupsSubject().getValue()
    }

    /**
     * The bookingToken argument is sent as the VoidRequest's ticketToken.
     */
    override fun fetchPaymentStatus(bookingToken: String): v_2<VoidResult> {
        return dataSource.createVoid(
            VoidRequest(
                authToken = account.token ?: "",
                bookingToken = bookingToken
            )
        ).map { VoidResponseMapper.mapVoidResponse(it) }
    }

    override fun checkRefund(token: String, isCompelled: Boolean): v_2<CalculateRefundResult> {
        return dataSource.loadCalculateRefund(account.token ?: "", token, isCompelled)
            .map { CalculateRefundMapper.map(it) }
    }

    /**
     * Makes no network call: the value comes from getFareRules(), and openedTicket may be absent,
     * hence the Optional.
     */
    override fun fetchPromos(): v_2<Optional<TicketOperation>> {
        return v_2.just(Optional.ofNullable(getFareRules()?.openedTicket))
    }

    override fun fetchBookingStatus(token: String): v_2<RefundResult> {
        return dataSource.loadAutoRefund(account.token ?: "", token)
            .map { AutoRefundMapper.map(it) }
    }

    /**
     * Success depends on the response's isSuccess flag, not just on the call returning, so a
     * failed response still ends as an error.
     */
    override fun submitRefund(refund: RefundRequest2, bookingToken: String): b_2 {
        return v_2.just(refund)
            .map { refundRequestMapper.createRequest(it) }
            .flatMap { dataSource.createRefundTicket(request = it) }
            .flatMapCompletable { it.flatMapResponse() }
    }

    /**
     * Same flow as submitRefund, except the request body comes from ExchangeRequestBuilder.
     */
    override fun submitExchange(exchange: RefundRequest2, bookingToken: String): b_2 {
        return v_2.just(exchange)
            .map { exchangeRequestMapper.buildRequest(it) }
            .flatMap { dataSource.createExchangeTicket(request = it) }
            .flatMapCompletable { it.flatMapResponse() }
    }

    // Completes on a successful response, otherwise fails with the response's error
    private fun ApiResponse.flatMapResponse(): b_2 =
        if (isSuccess) {
            b_2.complete()
        } else {
            b_2.error(Throwable(error))
        }
}
