/*
 * Tracks a refund offer against the current cart and lets callers remove it from the cart or add
 * it. The latest cart and the first listed refund offer come from the repositories as shared,
 * replayed streams. state combines them and prefers an offer already in the cart. It emits only
 * after both streams have produced a value. submit and cancel each take a single snapshot of these
 * streams, change the cart and write it back through the results writer.
 */
package app.cart2

import ancillary4.RefundOffer
import app.state2.Maybe
import cart.Cart
import optional.Optional
import optional.component1
import optional.toOptional
import order.results.ProductCollectionHolder
import order.results.ProductSearchApi
import order.results.SearchResultsSource
import order.results.SearchResultsWriter
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

internal class ProductSelectionStore(
    private val productsRepository: ProductSearchApi,
    private val cartProviderRepository: SearchResultsSource,
    private val cartPublisherRepository: SearchResultsWriter,
) : CheckoutFeature {


    /**
     * Keeps only present results, cast to Cart. replay(1).refCount() shares one upstream
     * subscription among state, submit and cancel. While any subscriber stays attached, each new
     * subscriber gets the latest cart.
     */
    private val cartState = cartProviderRepository.observeResults()
        .ofType(Maybe.Present::class.java)
        .map { it.data as Cart }
        .replay(1)
        .refCount()

    /**
     * Only list holders count. An empty product list becomes an empty Optional, which state maps
     * to Unavailable unless the cart already holds an offer.
     */
    private val selectedProductState = productsRepository.observeProducts(RefundOffer::class.java)
        .ofType(ProductCollectionHolder.ListProducts::class.java)
        .map {
            (it.products.firstOrNull() as RefundOffer?).toOptional()
        }
        .replay(1)
        .refCount()

    /**
     * Built on the shared cart stream, so it opens no extra upstream subscription. A cart without
     * refund offers yields an empty Optional.
     */
    private val productFromCart = cartState
        .map { cart ->
            cart
                .effectiveItems
                .filterIsInstance<RefundOffer>()
                .firstOrNull()
                .toOptional()
        }

    // An offer already in the cart is shown as selected, otherwise the first listed one as available.
    override val state: Observable<out SelectionState> = Observable
        .combineLatest<Optional<RefundOffer>, Optional<RefundOffer>, SelectionState>(
            productFromCart,
            selectedProductState
        ) { (product), (selectedProduct) ->
            product?.toState(isSelected = true)
                ?: selectedProduct?.toState(isSelected = false)
                ?: SelectionState.Unavailable
        }
        .distinctUntilChanged()
        .replay(1)
        .refCount()

    // Removes every refund offer from the cart and publishes the cart.
    override fun submit(): Completable = cartState
        .firstOrError()
        .doOnSuccess { cart: Cart ->
            cart.effectiveItems
                .filterIsInstance<RefundOffer>()
                .map { it.id }
                .forEach { cart.removeProduct(it) }

            // Runs only after every refund offer has been removed. If the cart stream completes
            // without a cart, firstOrError fails the Completable and nothing is stored.
            cartPublisherRepository.storeResult(cart)
        }.ignoreElement()

    // Adds the listed offer to the cart; fails when there is none.
    override fun cancel(): Completable = Single
        .zip<Cart, Optional<RefundOffer>, Pair<Cart, Optional<RefundOffer>>>(
            cartState.firstOrError(),
            selectedProductState.firstOrError(),
            ::Pair,
        )
        .doOnSuccess { (cart: Cart, selectedProduct: Optional<RefundOffer>) ->
            val product = selectedProduct.toNullable()
                ?: throw Throwable("Нет доступного для выбора продукта")
            // Reached only when both snapshots arrived. If either stream completes empty, zip
            // fails and the cart is not written.
            cart.toggleItem(product)
            cartPublisherRepository.storeResult(cart)
        }.ignoreElement()
}
