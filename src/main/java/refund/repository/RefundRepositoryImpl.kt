/*
 * Serves BookingRepository calls by sending requests to the refund and helpcenter data sources and
 * passing each response through a mapper into an app model. Two BehaviorSubjects hold the latest
 * results. fetchBooking fills the ticket-groups cache and cancelBooking fills the refund-data
 * cache. getSettings, getFareRules and fetchPromos read those caches synchronously, so they see
 * nothing until the matching loader has succeeded once. Refund and exchange submissions build a
 * request, post it, and complete or fail depending on the ApiResponse.
 */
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
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.Completable
import io.reactivex.Single

class RefundRepositoryImpl constructor(
    private val account: AccountView,
    private val dataSource: RefundRepository,
    private val helpcenterDataSource: HelpcenterRepository,
    private val refundDataMapper: AvailableActionsMapper,
    private val refundRequestMapper: RefundRequestMapper,
    private val exchangeRequestMapper: ExchangeRequestBuilder
) : BookingRepository {

    /**
     * Latest RefundData from cancelBooking; a BehaviorSubject replays only its most recent value
     * and exposes it through getValue.
     */
    private val refundDataSubject = BehaviorSubject.create<RefundData>()
    /**
     * Latest grouped tickets from fetchBooking, read back by getSettings.
     */
    private val ticketGroupsSubject = BehaviorSubject.create<TicketRecords>()

    /**
     * Returns the subject itself, so callers can push values into the cache as well as observe it.
     */
    fun getTicketGroupsSubject() = ticketGroupsSubject

    override fun observeChanges() = refundDataSubject
    override val orderCache get() = account.subscription

    /**
     * Synchronous read of the refund-data cache; null until cancelBooking has emitted.
     */
    override fun getFareRules(): RefundData? {
        return observeChanges().getValue()
    }

    /**
     * The cache is written only in doOnSuccess, so a failed load leaves any earlier ticket groups
     * in place.
     */
    override fun fetchBooking(bookingToken: String): Single<TicketRecords> {
        return helpcenterDataSource.loadGroupedTickets(
            authToken = account.token ?: "",
            token = bookingToken
        ).map { GroupedTicketsMapper.map(it) }
            .doOnSuccess { getTicketGroupsSubject().onNext(it) }
    }

    /**
     * zip runs both loads and fails if either fails, leaving the cache untouched. ignoreElement
     * drops the mapped result, so callers read it through observeChanges or getFareRules.
     */
    override fun cancelBooking(bookingToken: String): Completable {
        return Single.zip(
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
     * Posts a void request for the booking and maps the reply to a VoidResult; nothing is cached.
     */
    override fun fetchPaymentStatus(bookingToken: String): Single<VoidResult> {
        return dataSource.createVoid(
            VoidRequest(
                authToken = account.token ?: "",
                bookingToken = bookingToken
            )
        ).map { VoidResponseMapper.mapVoidResponse(it) }
    }

    override fun checkRefund(token: String, isCompelled: Boolean): Single<CalculateRefundResult> {
        return dataSource.loadCalculateRefund(account.token ?: "", token, isCompelled)
            .map { CalculateRefundMapper.map(it) }
    }

    override fun fetchPromos(): Single<Optional<TicketOperation>> {
        // Single.just evaluates getFareRules when fetchPromos is called, not on subscribe, so it
        // captures the cache at call time.
        return Single.just(Optional.ofNullable(getFareRules()?.openedTicket))
    }

    override fun fetchBookingStatus(token: String): Single<RefundResult> {
        return dataSource.loadAutoRefund(account.token ?: "", token)
            .map { AutoRefundMapper.map(it) }
    }

    /**
     * The request is built inside the chain, so an exception from the mapper surfaces as an error
     * of the Completable rather than a throw at the call site.
     */
    override fun submitRefund(refund: RefundRequest2, bookingToken: String): Completable {
        return Single.just(refund)
            .map { refundRequestMapper.createRequest(it) }
            .flatMap { dataSource.createRefundTicket(request = it) }
            .flatMapCompletable { it.flatMapResponse() }
    }

    /**
     * Same flow as submitRefund, using the exchange builder and the exchange endpoint.
     */
    override fun submitExchange(exchange: RefundRequest2, bookingToken: String): Completable {
        return Single.just(exchange)
            .map { exchangeRequestMapper.buildRequest(it) }
            .flatMap { dataSource.createExchangeTicket(request = it) }
            .flatMapCompletable { it.flatMapResponse() }
    }

    // Completes on a successful response, otherwise fails with the response's error
    private fun ApiResponse.flatMapResponse(): Completable =
        if (isSuccess) {
            Completable.complete()
        } else {
            Completable.error(Throwable(error))
        }
}
