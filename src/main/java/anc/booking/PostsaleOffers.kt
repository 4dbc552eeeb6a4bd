package anc.booking

import account.session.AccountView
import ancillary.BaggageAncillary
import ancillary.ZendaRioAncillary
import ancillary3.AncillaryPdfFile
import ancillary3.DeliveryResult
import ancillary5.AncillaryItem
import ancillary5.AncillaryOrder
import ancillary5.AncillaryType
import ancillary5.CyroviaData
import ancillary5.OfferPosition
import ancillary5.OrderItem
import ancillary5.OrderItemStatus
import api.contract.AppConfiguration2
import app.baggage.isCrossale
import app.baggage.isPostsale
import app.booking.order2.ExtendedBooking
import app.flight.model.ItineraryBuilder
import baggage.BaggageBuilder
import baggage.RegistrationAggregator
import baggage2.BaggageEventListener
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import registration.OnlineRegistrationDelegate
import ru.zenvinex.api.booking.model.BaseTicketResponse
import ru.zenvinex.core.main.model.BookingToken

/**
 * The extras a completed order still offers (post-sale baggage and online check-in), for the order
 * screen's baggage and online check-in blocks: AncBookingPresenter's load of them (the booking's
 * current extras order and its products), built into the two summaries as BookingSummaryMapper builds
 * them (the finished extras orders' items, bought, first) and handed to the same delegates.
 */
class PostsaleOffers(
    private val ancRepo: AncRepository,
    private val baggageDelegate: BaggageEventListener,
    private val zendaRioDelegate: OnlineRegistrationDelegate,
    private val configRepo: AppConfiguration2,
    private val account: AccountView,
) {

    /** Loads BOOKING's offers once it is completed, with online check-in on (AncBookingPresenter's gate); errors go to the delegates. */
    fun load(booking: BaseTicketResponse): Completable {
        val order = booking as? ExtendedBooking ?: return Completable.complete()
        if (!configRepo.appConfig.isZendaRioEnabled || !order.isCompleted) return Completable.complete()
        val token = BookingToken(order.token!!)
        return ancRepo.fetchOrders(token).flatMap { orders -> ancRepo.fetchBookingOrder(token).flatMap { current ->
            (if (current.isNew()) ancRepo.fetchProducts(current.orderToken.value) else Single.just(emptyList()))
                .map { CyroviaData(orders.filter { it.isFinished() }, current, it) } } }
            // Kept as the repository's orders, current order and products (AncBookingPresenter's state): a post-sale purchase buys from it.
            .doOnSuccess(ancRepo::saveState)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { state -> publish(order, state) }
            .doOnError { baggageDelegate.onError(it); zendaRioDelegate.reportError(it) }
            .ignoreElement()
            .onErrorComplete()
    }

    /** As BookingSummaryMapper: the finished orders' items with their delivery go into the summaries first, then the current order's, then the products on offer. */
    private fun publish(order: ExtendedBooking, state: CyroviaData) {
        val products = state.products.filter { it.isPostsale() }
        val itinerary = with(ItineraryBuilder) { order.create() }
        val baggages = mutableMapOf<OfferPosition, AncillaryItem.BaggageItem>()
        val baggageMapper = BaggageBuilder()
        val registrations = mutableMapOf<OfferPosition, AncillaryItem.ZendaRioItem>()
        val registrationMapper = RegistrationAggregator()
        state.completedOrders.forEach { past ->
            past.orderItems.forEach { item ->
                val delivery = deliveryResult(order, past, item)
                if (item.product.group == AncillaryType.BAGGAGE_ADDITIONAL) baggageMapper.addBaggage(past, delivery, null, order, order.passengers, itinerary, baggages, order.isSmartSplit)
                if (item.product.group == AncillaryType.ONLINE_REGISTRATION) registrationMapper.addAncillaryRegistration(past, delivery, null, registrations)
            }
        }
        state.currentOrder.orderItems.forEach { item ->
            if (item.product.group == AncillaryType.BAGGAGE_ADDITIONAL) baggageMapper.addBaggage(state.currentOrder, null, item, order, order.passengers, itinerary, baggages, order.isSmartSplit)
            if (item.product.group == AncillaryType.ONLINE_REGISTRATION) registrationMapper.addAncillaryRegistration(state.currentOrder, null, item, registrations)
        }
        baggageMapper.assignBaggages(products.filterIsInstance<BaggageAncillary>(), order, order.passengers, itinerary, baggages, emptyList(), order.isSmartSplit)
        baggageDelegate.onBaggagesChanged(baggageMapper.buildBaggageSummary(baggages.values.toList(), emptyList(), false))
        // Online check-in is offered for orders paid in roubles only.
        if (order.currency == "RUB") registrationMapper.addProductsToRegistrations(products.filterIsInstance<ZendaRioAncillary>(), registrations, emptyList())
        zendaRioDelegate.updateRegistrations(registrationMapper.buildRegistrationSummary(registrations.values.toList(), emptyList(), false))
    }

    /** An item's delivery: delivered (a signed-in user's with its PDF), stopped or under way; none for any other status. */
    private fun deliveryResult(booking: ExtendedBooking, past: AncillaryOrder, item: OrderItem): DeliveryResult? = when (item.orderItemStatus) {
        OrderItemStatus.DELIVERED -> DeliveryResult.Delivered(item, if (account.isAuthorized)
            AncillaryPdfFile(BookingToken(booking.token!!), past.orderToken, booking.suitableLanguageCode, item.product.isCrossale()) else null)
        OrderItemStatus.DELIVERY_STOPPED -> DeliveryResult.Error(item)
        OrderItemStatus.DELIVERING -> DeliveryResult.Progress(item)
        else -> null
    }
}
