/*
 * Builds a state stream for the guarantee product and lets callers remove it from the cart or
 * toggle it in. The cart and the offered products each come from a shared replay-one stream. The
 * state stream combines both with the booking's ticket state. applyTariffs and resetTariffs each
 * take a one-shot snapshot, change the cart, and write it back through the results writer.
 */
package app.cart2

import ancillary4.GuaranteeProduct
import app.state2.Maybe
import booking.BookingState
import cart.Cart
import order.results.ProductCollectionHolder
import order.results.ProductSearchApi
import order.results.SearchResultsSource
import order.results.SearchResultsWriter
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import com.gojuno.koptional.Optional

internal class CartViewModel(
    private val productsRepository: ProductSearchApi,
    private val cartProviderRepository: SearchResultsSource,
    private val cartPublisherRepository: SearchResultsWriter,
    private val bookingRepo: BookingState
) : TariffSelectionViewModel {

    /**
     * Only Present results pass, and their data is cast to Cart. replay(1).refCount() shares one
     * upstream subscription among the state, applyTariffs and resetTariffs, and gives late
     * subscribers the last cart.
     */
    private val cartObservable: Observable<Cart> = cartProviderRepository
        .observeResults()
        .ofType(Maybe.Present::class.java)
        .map { it.data as Cart }
        .replay(1)
        .refCount()

    // The class filter drops the type argument, so it is restored here
    @Suppress("UNCHECKED_CAST")
    private val productsObservable: Observable<Optional<GuaranteeProduct>> = productsRepository
        .observeProducts(GuaranteeProduct::class.java)
        .ofType(ProductCollectionHolder.ListProducts::class.java)
        .map { Optional.toOptional<GuaranteeProduct>((it as ProductCollectionHolder.ListProducts<GuaranteeProduct>).products.firstOrNull()) }
        .replay(1)
        .refCount()

    override fun getState() = state

    /**
     * This must stay below cartObservable and productsObservable, because property initializers
     * run top to bottom. combineLatest emits nothing until all three sources have emitted once.
     */
    private val state = Observable.combineLatest(
        cartObservable
            .map { cart ->
                val selectedProduct = Optional.toOptional(
                    cart.effectiveItems.mapNotNull { it as? GuaranteeProduct }
                        .firstOrNull()
                )
                // Holds the first guarantee product among effectiveItems, or empty when the cart
                // holds none.
                selectedProduct
            },
        productsObservable,
        bookingRepo.getTicketState(),
        { selectedProduct, availableProduct, currentOrder ->
            val selectedProductValue = selectedProduct.toNullable()
            val availableProductValue = availableProduct.toNullable()

            when {
                // A product already in the cart wins. For example, cart A with offered B gives
                // Available(A, selected), no cart product with offered B gives Available(B, not
                // selected), and neither gives Unavailable.
                selectedProductValue != null ->
                    selectedProductValue.toAvailableState(
                        isSelected = true,
                        isSmartSplitAviaRailway = currentOrder.isSmartSplitAviaRailway
                    )
                availableProductValue != null ->
                    availableProductValue.toAvailableState(
                        isSelected = false,
                        isSmartSplitAviaRailway = currentOrder.isSmartSplitAviaRailway
                    )

                else -> CartItemState.Unavailable
            }
        }
    ).distinctUntilChanged()

    /**
     * Takes one cart snapshot and removes every guarantee product by id, then publishes the cart
     * even if nothing was removed. It errors if the cart stream completes without emitting.
     */
    override fun applyTariffs(): Completable {
        return cartObservable
            .firstOrError()
            .doOnSuccess { cart ->
                cart.effectiveItems
                    .mapNotNull { it as? GuaranteeProduct }
                    .map { it.id }
                    .forEach(cart::removeProduct)
                cartPublisherRepository.storeResult(cart)
            }
            .ignoreElement()
    }

    override fun resetTariffs(): Completable {
        return Single.zip(
            cartObservable.firstOrError(),
            productsObservable.firstOrError()
        ) { first: Cart, second: Optional<GuaranteeProduct> -> Pair(first, second) }
            .doOnSuccess { pair ->
                val cart = pair.first
                // Throwing inside doOnSuccess fails the Completable before the cart is changed or
                // stored.
                val product: GuaranteeProduct = pair.second.toNullable() ?: throw Throwable("Нет доступного для выбора продукта")
                cart.toggleItem(product)
                cartPublisherRepository.storeResult(cart)
            }
            .ignoreElement()
    }
}

/**
 * Copies the product's price into an Available state with the given flags.
 */
private fun GuaranteeProduct.toAvailableState(
    isSelected: Boolean,
    isSmartSplitAviaRailway: Boolean,
): CartItemState = CartItemState.Available(
    isSelected = isSelected,
    isSmartSplitAviaRailway = isSmartSplitAviaRailway,
    price = price
)
