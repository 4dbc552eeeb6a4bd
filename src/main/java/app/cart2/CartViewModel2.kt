/*
 * Tracks which seat-preference product is selected against the products on offer, and writes seat
 * changes back to the cart. The cart stream and the product stream are each shared and replay
 * their latest value, so `state` and the action methods read the same data. `state` pairs the
 * cart's first seat-preference item with the product list. `reset`, `moveAlong` and `moveAcross`
 * each take the first value of those streams, change the cart in place and store it through the
 * writer. If a stream has not emitted yet, these actions wait for it.
 */
package app.cart2

import ancillary.ZendaRioAncillary.SeatAcross
import ancillary.ZendaRioAncillary.SeatAlong
import ancillary4.RegistrationProduct.SeatPreferenceProduct
import ancillary4.RegistrationProduct.SeatPreferenceProduct.CabinClass2
import ancillary4.RegistrationProduct.SeatPreferenceProduct.SeatPosition
import app.state2.Maybe.Present
import app.cart2.ProductSelectionState.Available
import app.cart2.ProductSelectionState.Empty
import cart.Cart
import order.results.ProductCollectionHolder.ListProducts
import order.results.ProductSearchApi
import order.results.SearchResultsSource
import order.results.SearchResultsWriter
import com.gojuno.koptional.Optional
import com.gojuno.koptional.toOptional
import io.reactivex.Completable
import io.reactivex.Observable

class CartViewModel2(
    private val productsRepository: ProductSearchApi,
    private val cartProviderRepository: SearchResultsSource,
    private val cartPublisherRepository: SearchResultsWriter
) : SwipeFeature {

    /**
     * The cast is needed because a class literal cannot carry the `Cart` type argument, and only
     * `Present` values get through. `replay(1).refCount()` keeps the last cart while anyone is
     * subscribed; once all subscribers leave, the source is dropped and subscribed to again later.
     */
    @Suppress("UNCHECKED_CAST")
    private val cartObservable: Observable<Cart> =
        cartProviderRepository.observeResults()
            .ofType(Present::class.java as Class<Present<Cart>>)
            .map(ProductExtractor)
            .replay(1)
            .refCount()

    @Suppress("UNCHECKED_CAST")
    private val availableProductsObservable: Observable<Collection<SeatPreferenceProduct>> =
        productsRepository.observeProducts(SeatPreferenceProduct::class.java)
            .ofType(ListProducts::class.java as Class<ListProducts<SeatPreferenceProduct>>)
            .map(AvailableProductsMapper)
            .replay(1)
            .refCount()

    /**
     * `(selectedProduct)` destructures the `Optional` into a nullable product. Nothing is emitted
     * until both the cart and the products have emitted. `distinctUntilChanged` drops a new state
     * only when it equals the previous one.
     */
    override val state: Observable<out ProductSelectionState> =
        Observable.combineLatest(
            cartObservable.map(OrderProductsMapper), availableProductsObservable
        ) { (selectedProduct), availableProducts -> chooseState(availableProducts, selectedProduct) }
            .distinctUntilChanged()

    /**
     * An empty product list gives `Empty` even when the cart still holds a seat-preference item.
     */
    private fun chooseState(
        availableProducts: Collection<SeatPreferenceProduct>,
        selectedProduct: SeatPreferenceProduct?
    ): ProductSelectionState =
        if (availableProducts.isEmpty()) { Empty } else {
            Available(availableProducts, selectedProduct)
        }

    /**
     * It works on the cart instance taken from the shared stream, removing every seat-preference
     * item by id before storing it.
     */
    override fun reset(): Completable =
        cartObservable
            .firstOrError()
            .doOnSuccess { cart ->
                cart.effectiveItems
                    .filterIsInstance<SeatPreferenceProduct>()
                    .map { it.id }
                    .forEach(cart::removeProduct)

                cartPublisherRepository.storeResult(cart)
            }
            .ignoreElement()

    /**
     * It builds its arguments exactly the same way as `moveAcross`, so both calls have the same
     * effect.
     */
    override fun moveAlong(along: SeatAlong, across: SeatAcross): Completable =
        updateSelection(
            cabin = along.toProductCabin(),
            position = across.toProductPosition()
        )

    override fun moveAcross(along: SeatAlong, across: SeatAcross): Completable =
        updateSelection(
            cabin = along.toProductCabin(),
            position = across.toProductPosition()
        )

    private fun updateSelection(
        cabin: CabinClass2,
        position: SeatPosition
    ): Completable {

        // The product list is read first, then the cart. For example, if no product has the
        // requested cabin and position, the finder returns an empty `Optional`, `selected` becomes
        // null, and `CartSyncAction` removes every seat preference.
        return availableProductsObservable
            .firstOrError()
            .map { SelectedProductFinder(cabin, position)(it) }
            .flatMapCompletable { (selected) ->
                cartObservable
                    .firstOrError()
                    .doOnSuccess(CartSyncAction(selected))
                    .ignoreElement()
            }
    }

    private object AvailableProductsMapper :
        (ListProducts<SeatPreferenceProduct>) -> Collection<SeatPreferenceProduct> {
        override fun invoke(products: ListProducts<SeatPreferenceProduct>) = products.products
    }

    private object ProductExtractor : (Present<Cart>) -> Cart {
        override fun invoke(fareConfigurations: Present<Cart>) = fareConfigurations.data
    }

    private object OrderProductsMapper : (Cart) -> Optional<SeatPreferenceProduct> {
        override fun invoke(cart: Cart) =
            cart.effectiveItems
                .filterIsInstance<SeatPreferenceProduct>()
                .firstOrNull()
                .toOptional()
    }

    private class SelectedProductFinder(
        private val cabin: CabinClass2,
        private val position: SeatPosition
    ) : (Collection<SeatPreferenceProduct>) -> Optional<SeatPreferenceProduct> {
        /**
         * When several products match both cabin and position, the first one in the collection's
         * iteration order is used.
         */
        override fun invoke(products: Collection<SeatPreferenceProduct>) =
            products
                .firstOrNull {
                    it.cabin == cabin && it.position == position
                }
                .toOptional()
    }

    // Toggles the matching product in the cart, or clears every seat preference when none matched
    private inner class CartSyncAction(
        private val selected: SeatPreferenceProduct?
    ) : (Cart) -> Unit {

        override fun invoke(cart: Cart) {
            if (selected == null) {
                cart.effectiveItems
                    .filterIsInstance<SeatPreferenceProduct>()
                    .map { it.id }
                    .forEach(cart::removeProduct)
            } else {
                cart.toggleItem(selected)
            }

            // The cart is stored in both branches, even when there was no seat-preference item to
            // remove.
            cartPublisherRepository.storeResult(cart)
        }
    }
}
