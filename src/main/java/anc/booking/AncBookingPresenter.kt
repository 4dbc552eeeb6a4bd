/*
 * Turns booking responses into ancillary screen events. Responses pushed through onTicketResponse
 * are narrowed to completed extended bookings. Once the connectivity stream first reports true,
 * each such booking loads its orders and products into a CyroviaData that is saved to the
 * repository. A second stream combines the repository's observed state with the current booking,
 * maps it to a list of AncEvent values, publishes it on ancStateRelay and forwards baggage and
 * registration events to their delegates. Errors from the token provider go to both delegates, and
 * every subscription is kept in one holder.
 */
package anc.booking

import account.session.AccountView
import app.analytics8.AnalyticsService
import api.contract.AppConfiguration
import config.ConfigRepository
import app.core.NetworkState
import app.core.SubscriptionHolder
import app.core.Subscriptions
import baggage2.BaggageEventListener
import baggage2.BookingTokenProvider
import app.baggage.BaggageAnalytics
import extensions.isCrossSale
import extensions.isPostSale
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.combineLatest
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject
import ancillary5.AncEvent
import ancillary5.CyroviaData
import ancillary5.CyroviaScreenState
import ancillary5.AncillaryBaggageWithInfo
import ancillary5.AncillaryZendaRioWithInfo
import ancillary5.AncillaryOrder
import registration.OnlineRegistrationDelegate
import ru.zenvinex.api.booking.model.BaseTicketResponse
import ru.zenvinex.core.main.model.BookingToken
import ru.zenvinex.core.main.utils.justSingle
import app.booking.order2.BookingContext
import app.booking.order2.CompleteBooking
import app.booking.order2.ExtendedBooking

class AncBookingPresenter(
    private val account: AccountView,
    private val ancRepo: AncRepository,
    checkingDelegate: BookingTokenProvider,
    private val baggageDelegate: BaggageEventListener,
    private val zendaRioDelegate: OnlineRegistrationDelegate,
    private val ancDataMapper: SummaryMapper,
    configRepo: ConfigRepository,
    private val analytics: AnalyticsService,
    private val connectivityMonitor: NetworkState
) : BookingPaymentView, BookingTokenProvider by checkingDelegate, Subscriptions {

    /**
     * Collects each subscription made in init through the Disposable.add extension below.
     */
    private val disposables = SubscriptionHolder()

    /**
     * A BehaviorSubject, so a subscriber arriving later still receives the latest event list at
     * once.
     */
    override val ancStateRelay: BehaviorSubject<List<AncEvent>> = BehaviorSubject.create()

    val errors : Observable<Throwable> = checkingDelegate.errorSubject
    /**
     * Configuration is read once at construction, so the two flags below keep those values for the
     * presenter's lifetime.
     */
    private val config: AppConfiguration = configRepo.getAppConfig()
    private val baggageEnabled = config.isBaggageEnabled
    private val zendaRioEnabled : Boolean = config.isZendaRioEnabled
    /**
     * Replays its last response, so a booking pushed before connectivity first reports true is
     * still loaded once it does.
     */
    private val ticketResponseRelay: BehaviorSubject<BaseTicketResponse> = BehaviorSubject.create()

    // passes a booking again only when its token or action changes
    private val currentBookingObservable = ticketResponseRelay.filter { it is ExtendedBooking && isOnlineCheckInAllowed(it) }
        .ofType(ExtendedBooking::class.java)
        .distinctUntilChanged { it.token to it.action }

    init {
        subscribeToConnectivity()
        subscribeToBookingState()
        subscribeErrors()
    }

    private fun subscribeToConnectivity() {
        // Only the first true value starts loading and later connectivity values are ignored, but
        // ticketStates keeps emitting for every new booking.
        val subscription = connectivityMonitor.observeSsid()
            .filter { it }
            .take(1)
            .flatMap { ticketStates() }
            .subscribe({
                // Each loaded state is saved, and an order still in progress at that point
                // triggers cancelRequest.
                ancRepo.saveState(it)
                val openedOrder = it.currentOrder
                if (openedOrder.isInProgress) {
                    cancelRequest()
                }
            }, analytics::sendException)
        subscription.add()
    }

    private fun ticketStates(): Observable<CyroviaData> {
        // switchMapSingle drops an unfinished load when a new booking arrives, so only the latest
        // booking's state is saved.
        return currentBookingObservable.switchMapSingle { ticketData -> loadOrders(ticketData) }
    }

    private fun subscribeErrors() {
        val subscription = errors.subscribe { error ->
            baggageDelegate.onError(error)
            zendaRioDelegate.reportError(error)
        }
        subscription.add()
    }

    private fun subscribeToBookingState() {
        // Emits only after both sources have a value, then again whenever either changes.
        val combined = ancRepo.observeState().combineLatest(currentBookingObservable)
        val subscription = combined.subscribe({ pair ->
            val ancState = pair.first
            val ticketData = pair.second
            val passengers = ticketData.passengers
            val loggedIn = account.isLoading
            val newState = CyroviaScreenState(ancState, ticketData, passengers, loggedIn, true)
            val uiState = ancDataMapper(newState)
            ancStateRelay.onNext(uiState)
            // Events are dispatched after publishing, in list order.
            dispatchEvents(uiState)
        }, analytics::sendException)
        subscription.add()
    }

    private fun dispatchEvents(events: List<AncEvent>) {
        events.forEach { event ->
            when (event) {
                is AncillaryBaggageWithInfo -> baggageDelegate.onBaggagesChanged(event)
                is AncillaryZendaRioWithInfo -> zendaRioDelegate.updateRegistrations(event)
            }
        }
    }

    private fun isOnlineCheckInAllowed(ticket: CompleteBooking): Boolean {
        // A completed booking with the flag off is dropped here before any loading starts.
        return zendaRioEnabled && ticket.isCompleted
    }

    private fun loadOrders(ticketData: CompleteBooking): Single<CyroviaData> {
        // A null token throws inside switchMapSingle, which ends the connectivity subscription
        // with an error sent to analytics::sendException.
        val token = ticketData.token!!
        val ordersSingle = ancRepo.fetchOrders(BookingToken(token)).subscribeOn(Schedulers.io())
        val tracked = BaggageAnalytics.trackCyrovia(ordersSingle, analytics, "orders", ticketData)
        // Pairs the orders with the chosen order so both reach buildState.
        return tracked.flatMap { orders -> findOrCreateTicket(orders, ticketData).map { orders to it } }
            .flatMap { (orders, ancOrder) -> buildState(ancOrder, ticketData, orders) }
    }

    private fun findOrCreateTicket(
        orders: List<AncillaryOrder>,
        ticketData: BookingContext
    ): Single<AncillaryOrder> {
        // Takes the first new or in-progress order. For the list finished, in progress, new, the
        // in-progress order is reused and no new order is requested.
        val existing = orders.firstOrNull { isOrderPending(it) }
        if (existing != null) {
            return justSingle(existing)
        }
        val token = ticketData.token!!
        // Without a pending order, fetchBookingOrder supplies one, tracked under the create label.
        return BaggageAnalytics.trackCyrovia(ancRepo.fetchBookingOrder(BookingToken(token)), analytics, "create", ticketData)
    }

    private fun filterActiveOrders(orders: List<AncillaryOrder>): List<AncillaryOrder> {
        // Only orders with isFinished set reach CyroviaData.
        return orders.filter { it.isFinished() }
    }

    private fun isOrderPending(order: AncillaryOrder): Boolean {
        return order.isNew() || order.isInProgress()
    }

    private fun buildState(
        ancOrder: AncillaryOrder,
        booking: CompleteBooking,
        orders: List<AncillaryOrder>
    ): Single<CyroviaData> {
        // Products are requested only for a new order, and an in-progress order gets an empty
        // list.
        val productsSingle = if (ancOrder.isNew()) {
            ancRepo.fetchProducts(ancOrder.orderToken)
        } else {
            Single.just(emptyList())
        }
        val tracked = BaggageAnalytics.trackCyrovia(productsSingle, analytics, "products", booking)
            .onErrorReturnItem(emptyList())
        return tracked.map { products ->
            val onlineCheckIn = isOnlineCheckInAllowed(booking)
            val filtered = products.filter {
                val postAllowed = isPostSale(it) && onlineCheckIn
                val crossAllowed = isCrossSale(it) && baggageEnabled
                // A product is kept if it is post-sale with online check-in allowed, or cross-sale
                // with baggage enabled. With baggage disabled, a cross-sale product that is not
                // also post-sale is dropped.
                postAllowed || crossAllowed
            }
            CyroviaData(filterActiveOrders(orders), ancOrder, filtered)
        }
    }

    override fun Disposable.add() {
        // Backs the Subscriptions extension used by every subscribe call above.
        disposables.add(this)
    }

    override fun onTicketResponse(response: BaseTicketResponse) {
        // Every response enters here, and the filtering happens downstream in
        // currentBookingObservable.
        ticketResponseRelay.onNext(response)
    }
}
