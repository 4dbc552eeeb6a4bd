package anc.booking

import ancillary.AncillaryProduct
import ancillary.BaggageAncillary
import ancillary.ZendaRioAncillary
import ancillary5.AncillaryItem
import ancillary5.OfferPosition
import api.contract.AppConfiguration2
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
 * them and handed to the same delegates. Past orders' items are not read.
 */
class PostsaleOffers(
    private val ancRepo: AncRepository,
    private val baggageDelegate: BaggageEventListener,
    private val zendaRioDelegate: OnlineRegistrationDelegate,
    private val configRepo: AppConfiguration2,
) {

    /** Loads BOOKING's offers once it is completed, with online check-in on (AncBookingPresenter's gate); errors go to the delegates. */
    fun load(booking: BaseTicketResponse): Completable {
        val order = booking as? ExtendedBooking ?: return Completable.complete()
        if (!configRepo.appConfig.isZendaRioEnabled || !order.isCompleted) return Completable.complete()
        return ancRepo.fetchBookingOrder(BookingToken(order.token!!))
            .flatMap { current -> (if (current.isNew()) ancRepo.fetchProducts(current.orderToken.value) else Single.just(emptyList()))
                // Kept as the repository's current order and products (AncBookingPresenter's state): a post-sale purchase buys from it.
                .doOnSuccess { ancRepo.saveState(ancillary5.CyroviaData(emptyList(), current, it)) } }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { products -> publish(order, products.filter { it.isPostsale() }) }
            .doOnError { baggageDelegate.onError(it); zendaRioDelegate.reportError(it) }
            .ignoreElement()
            .onErrorComplete()
    }

    private fun publish(order: ExtendedBooking, products: List<AncillaryProduct>) {
        val baggages = mutableMapOf<OfferPosition, AncillaryItem.BaggageItem>()
        val baggageMapper = BaggageBuilder()
        baggageMapper.assignBaggages(products.filterIsInstance<BaggageAncillary>(), order, order.passengers, with(ItineraryBuilder) { order.create() },
            baggages, emptyList(), order.isSmartSplit)
        baggageDelegate.onBaggagesChanged(baggageMapper.buildBaggageSummary(baggages.values.toList(), emptyList(), false))
        // Online check-in is offered for orders paid in roubles only.
        val registrations = mutableMapOf<OfferPosition, AncillaryItem.ZendaRioItem>()
        val registrationMapper = RegistrationAggregator()
        if (order.currency == "RUB") registrationMapper.addProductsToRegistrations(products.filterIsInstance<ZendaRioAncillary>(), registrations, emptyList())
        zendaRioDelegate.updateRegistrations(registrationMapper.buildRegistrationSummary(registrations.values.toList(), emptyList(), false))
    }
}
