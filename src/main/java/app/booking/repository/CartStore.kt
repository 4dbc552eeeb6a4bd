/*
 * Holds a seat-selection and online-registration cart behind several gateway interfaces, and
 * derives seat and product streams from it. The cart comes from the results source and is
 * replayed. Each mutating method reads that replayed cart, changes it in place and emits on a
 * change subject. Streams that start with an initial tick and re-read the cart on each tick
 * refresh after every mutation. Cached Singles keep their first result. Persisting stores the
 * current cart through the writer and then returns the writer's clear step.
 */
package app.booking.repository

import app.analytics8.MessageLogger as AppLogger
import app.analytics8.logError as log
import app.booking.seatmap.PickingTarget
import app.booking.seatmap.SeatProduct
import app.booking.seatmap.Segment
import app.convert.toLocation
import app.optional.Optional
import app.optional.OptionalFactory
import app.seatselection.gateway.SeatController
import app.seatselection.gateway.SeatProvider
import app.state2.Maybe
import ancillary4.ProductOffer
import ancillary4.RegistrationProduct
import ancillary4.SeatSelectionProduct
import cart.Cart
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.ofType
import io.reactivex.subjects.PublishSubject
import order.results.ProductCollectionHolder
import order.results.ProductSearchApi
import order.results.SearchResultsSource
import order.results.SearchResultsWriter
import seatselection.OnlineRegCart
import seatselection.SeatSelectionOnlineRegRepo

class CartStore(
    private val logger: AppLogger,
    private val productsRepository: ProductSearchApi,
    private val cartProviderRepository: SearchResultsSource,
    private val cartPublisherRepository: SearchResultsWriter
) : SeatSelectionOnlineRegRepo, SeatController, SeatProvider, pricing.LoadingUiModel {

    /**
     * Only present carts pass. replay(1) with autoConnect subscribes upstream on first use and
     * keeps the latest cart, so later reads through firstOrError get it immediately.
     */
    private val cartState: Observable<Cart> =
        cartProviderRepository.observeResults()
            .ofType<Maybe.Present<Cart>>()
            .map(CartSeatMapper::invoke)
            .replay(1)
            .autoConnect()
    /**
     * The cart is mutated in place rather than re-emitted, so streams built on this subject
     * re-read the replayed cart whenever it ticks.
     */
    private val cartChanges = PublishSubject.create<Unit>()
    /**
     * Only the first list of seat offers is taken and cached. firstOrError fails if the source
     * completes without a list.
     */
    private val productsCache = productsRepository
        .observeProducts(SeatSelectionProduct::class.java)
        .ofType<ProductCollectionHolder.ListProducts<SeatSelectionProduct>>()
        .firstOrError()
        .map(CartProductsMapper::invoke)
        .cache()
    /**
     * Built once from the first cart's presentItems and then cached, so it does not follow later
     * changes. seatsStream is the live view over effectiveItems.
     */
    private val seatsByTarget: Single<Map<PickingTarget, SeatProduct>> = cartState
        .firstOrError()
        .map(TargetSeatsMapper::invoke)
        .cache()
    /**
     * startWith gives a value on subscription. switchMapSingle drops an unfinished read when a
     * newer change arrives. refCount shares one upstream while observers exist.
     */
    private val seatsStream = cartChanges
        .startWith(Unit)
        .switchMapSingle { cartState.firstOrError() }
        .map(ProductSeatsMapper::invoke)
        .replay(1)
        .refCount()
    /**
     * Several offers for the same target stay together. For example, three offers where two share
     * a target give two entries, one holding two seats.
     */
    private val seatsGroupedByTarget = productsCache
        .map(SeatsByTargetMapper::invoke)
        .cache()
    /**
     * Not shared, so each subscriber gets its own chain and its own initial emission.
     */
    private val mainProductOptional = cartChanges
        .startWith(Unit)
        .flatMapSingle { cartState.firstOrError() }
        .map(ProductsOptionalMapper::invoke)
    /**
     * Each emitted list maps to its first registration product, or to empty when the list is
     * empty. cache replays every emission to new subscribers.
     */
    private val additionalProductOptional = productsRepository
        .observeProducts(RegistrationProduct.SimpleRegistrationProduct::class.java)
        .ofType<ProductCollectionHolder.ListProducts<RegistrationProduct.SimpleRegistrationProduct>>()
        .map(SingleProductOptionalMapper::invoke)
        .cache()
    /**
     * Rebuilt from the cart's pending and removed items on subscription and after every change.
     */
    private val cartSummary = cartChanges
        .startWith(Unit)
        .flatMapSingle { cartState.firstOrError() }
        .map(SelectedSeatsMapper::invoke)

    // Publishes the current cart; failures are logged and then ignored.
    fun persist(): Completable {
        // defer moves the blocking cart read to subscription time, so the cart stored is the one
        // current when the Completable runs.
        return Completable.defer { this.persistAction() }
            .doOnError(LogCompletionErrorAction(logger)::invoke)
            .onErrorComplete()
    }

    /**
     * storeResult runs synchronously when the deferred body runs. The clear runs only when the
     * returned source is subscribed.
     */
    private fun persistAction(): CompletableSource {
        cartPublisherRepository.storeResult(currentCart())
        return cartPublisherRepository.clearResults()
    }

    /** The lowest price among the seats on offer; empty when none is offered. */
    override fun execute(): Observable<optional.Optional<ru.zenvinex.core.main.model.Price>> =
        seatsGroupedByTarget.map { seats -> optional.OptionalFactory.of(seats.values.flatten().minOfOrNull { it.price }) }.toObservable()

    fun getSeatsGroupedByTarget(): Single<Map<PickingTarget, List<SeatProduct>>> =
        seatsGroupedByTarget

    fun getSeatsByTarget(): Single<out Map<PickingTarget, SeatProduct>> = seatsByTarget

    /**
     * Nothing happens until subscription. The product goes through the cart's toggleItem, and then
     * the change subject fires.
     */
    override fun reserveSeat(product: RegistrationProduct.SimpleRegistrationProduct): Completable {
        return Completable.fromAction { addProductAction(product) }
    }

    override fun releaseSeat(product: RegistrationProduct.SimpleRegistrationProduct): Completable {
        return Completable.fromAction { removeProductAction(product) }
    }

    /**
     * A target with no offers yields an empty list rather than an error.
     */
    override fun listSeats(target: PickingTarget): Single<List<SeatProduct>> {
        return getSeatsGroupedByTarget()
            .map(SeatsForTargetMapper(target)::invoke)
    }

    /**
     * When the target has no seat in the cart, this completes without emitting a change.
     */
    override fun clearSeat(target: PickingTarget): Completable {
        return Completable.fromAction { removeTargetAction(target) }
    }

    /**
     * Fed by the product repository, not the cart, so cart mutations do not change what it emits.
     */
    override fun getReservedSeats(): Observable<Optional<RegistrationProduct.SimpleRegistrationProduct>> =
        additionalProductOptional

    override fun getCart(): Observable<out OnlineRegCart> = cartSummary

    // Publishes the current cart; failures are logged and passed on.
    override fun clearSelection(): Completable {
        // Unlike persist, the error reaches the subscriber after it is logged.
        return Completable.defer { this.clearCartAction() }
            .doOnError(LogCompletionError(logger)::invoke)
    }

    private fun clearCartAction(): CompletableSource {
        cartPublisherRepository.storeResult(currentCart())
        return cartPublisherRepository.clearResults()
    }

    /**
     * Emits empty when the cart holds zero or more than one registration product, because
     * ProductsOptionalMapper uses singleOrNull.
     */
    override fun getAvailableSeats(): Observable<Optional<RegistrationProduct.SimpleRegistrationProduct>> =
        mainProductOptional

    override fun assignSeat(target: PickingTarget, seat: SeatProduct): Completable {
        // The seat's underlying product is toggled in the cart, and then live streams re-read it.
        return Completable.fromAction { selectSeatAction(seat) }
    }

    override fun resetSeats(): Completable {
        return Completable.fromAction { clearSeatsAction() }
    }

    override fun observeSeats(): Observable<out Map<PickingTarget, SeatProduct>> = seatsStream

    /**
     * blockingGet blocks the calling thread until a present cart has been replayed. Once one
     * exists, it returns at once.
     */
    private fun currentCart(): Cart = cartState.firstOrError().blockingGet()

    private fun notifyCartChanged() {
        cartChanges.onNext(Unit)
    }

    private fun addProductAction(product: RegistrationProduct.SimpleRegistrationProduct) {
        currentCart().toggleItem(product)
        notifyCartChanged()
    }

    private fun removeProductAction(product: RegistrationProduct.SimpleRegistrationProduct) {
        currentCart().removeProduct(product.id)
        notifyCartChanged()
    }

    private fun selectSeatAction(seat: SeatProduct) {
        currentCart().toggleItem(seat.product)
        notifyCartChanged()
    }

    /**
     * Collects every seat product among the effective items, then removes all entries equal to one
     * of them.
     */
    private fun clearSeatsAction() {
        val seatProducts = currentCart()
            .effectiveItems
            .mapNotNull { it as? SeatSelectionProduct }
        currentCart().removeMatching(ProductInListPredicate(seatProducts))
        notifyCartChanged()
    }

    /**
     * A seat matches only when both the passenger index and the segment id built from its column
     * and row equal the target's. Only the first match is removed.
     */
    private fun removeTargetAction(target: PickingTarget) {
        // The seat that belongs to the target's passenger on the target's segment
        val seatForTarget = currentCart()
            .effectiveItems
            .mapNotNull { it as? SeatSelectionProduct }
            .find { target.passengerIndex == it.passengerIndex && target.segmentId == Segment.SegmentId2(it.column, it.row) }
        // The change subject fires only when a seat was actually removed.
        if (seatForTarget != null) {
            currentCart().removeProduct(seatForTarget.id)
            notifyCartChanged()
        }
    }

    private class LogCompletionError(
        private val logger: AppLogger
    ) : (Throwable) -> Unit {
        override fun invoke(p1: Throwable) {
            logger.log(p1)
        }
    }

    private class LogCompletionErrorAction(
        private val logger: AppLogger
    ) : (Throwable) -> Unit {
        override fun invoke(p1: Throwable) {
            logger.log(p1)
        }
    }

    /**
     * Missing targets fall back to an empty list.
     */
    private class SeatsForTargetMapper(
        private val target: PickingTarget
    ) : (Map<PickingTarget, List<SeatProduct>>) -> List<SeatProduct> {
        override fun invoke(p1: Map<PickingTarget, List<SeatProduct>>): List<SeatProduct> =
            p1[target] ?: emptyList()
    }

    private class ProductInListPredicate(
        private val products: List<SeatSelectionProduct>
    ) : (ProductOffer) -> Boolean {
        /**
         * Relies on equals through contains, so the products must compare equal to the cart's
         * offers.
         */
        override fun invoke(p1: ProductOffer): Boolean = products.contains(p1)
    }

    private object CartSeatMapper : (Maybe.Present<Cart>) -> Cart {
        override fun invoke(p1: Maybe.Present<Cart>): Cart = p1.data
    }

    private object SingleProductOptionalMapper : (ProductCollectionHolder.ListProducts<RegistrationProduct.SimpleRegistrationProduct>) -> Optional<RegistrationProduct.SimpleRegistrationProduct> {
        override fun invoke(p1: ProductCollectionHolder.ListProducts<RegistrationProduct.SimpleRegistrationProduct>): Optional<RegistrationProduct.SimpleRegistrationProduct> =
            OptionalFactory.of(
                p1.products.firstOrNull()
            )
    }

    /**
     * If a cart holds two registration products, singleOrNull returns null, and the result is an
     * empty Optional.
     */
    private object ProductsOptionalMapper : (Cart) -> Optional<RegistrationProduct.SimpleRegistrationProduct> {
        override fun invoke(p1: Cart): Optional<RegistrationProduct.SimpleRegistrationProduct> =
            OptionalFactory.of(
                p1.effectiveItems
                    .mapNotNull { it as? RegistrationProduct.SimpleRegistrationProduct }
                    .singleOrNull()
            )
    }

    private object CartProductsMapper : (ProductCollectionHolder.ListProducts<SeatSelectionProduct>) -> Collection<SeatSelectionProduct> {
        override fun invoke(p1: ProductCollectionHolder.ListProducts<SeatSelectionProduct>): Collection<SeatSelectionProduct> =
            p1.products
    }

    private object TargetSeatsMapper : (Cart) -> Map<PickingTarget, SeatProduct> {
        override fun invoke(p1: Cart): Map<PickingTarget, SeatProduct> {
            val seatProducts = p1.presentItems
                .mapNotNull { it as? SeatSelectionProduct }
            // associateBy keeps the last seat when two seat products map to the same target.
            return seatProducts.associateBy({ it.toDomain() }, { it.toLocation() })
        }
    }

    private object ProductSeatsMapper : (Cart) -> Map<PickingTarget, SeatProduct> {
        override fun invoke(p1: Cart): Map<PickingTarget, SeatProduct> {
            val seatProducts = p1
                .effectiveItems
                .mapNotNull { it as? SeatSelectionProduct }
            // Same shape as TargetSeatsMapper but reads effectiveItems. On a duplicate target the
            // last seat wins.
            return seatProducts.associateBy({ it.toDomain() }, { it.toLocation() })
        }
    }

    private object SeatsByTargetMapper : (Collection<SeatSelectionProduct>) -> Map<PickingTarget, List<SeatProduct>> {
        /**
         * groupBy keeps offer order within each target's list.
         */
        override fun invoke(p1: Collection<SeatSelectionProduct>): Map<PickingTarget, List<SeatProduct>> =
            p1.groupBy({ it.toDomain() }, { it.toLocation() })
    }

    private object SelectedSeatsMapper : (Cart) -> ProductChangeSet {
        /**
         * Takes the first pending and the first removed registration product. Either one is null
         * when the cart has none of that kind.
         */
        override fun invoke(p1: Cart): ProductChangeSet {
            val selected: RegistrationProduct.SimpleRegistrationProduct? = p1
                .pendingItems
                .mapNotNull { it as? RegistrationProduct.SimpleRegistrationProduct }
                .firstOrNull()
            val removed: RegistrationProduct.SimpleRegistrationProduct? = p1
                .removedItems
                .mapNotNull { it as? RegistrationProduct.SimpleRegistrationProduct }
                .firstOrNull()
            return ProductChangeSet(
                addedProduct = selected,
                removedProduct = removed
            )
        }
    }
}
