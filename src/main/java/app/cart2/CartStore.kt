/*
 * Keeps the cart's tariff product in step with the products on offer, and writes tariff choices
 * back into the cart. The cart stream and the product stream each drop results that are absent or
 * not a product list. Each replays its latest value to new subscribers and shares one upstream
 * subscription while anyone is subscribed. The state stream pairs the first tariff product in the
 * cart with the offered list to build a TariffState. selectTariff publishes the edited cart
 * through the writer and records in a BehaviorSubject whether the minimum tariff was chosen, which
 * isTariffSelected reads.
 */
package app.cart2

import ancillary4.ZenreTroProduct
import app.state2.Maybe
import cart.Cart
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.ofType
import io.reactivex.subjects.BehaviorSubject
import optional.Optional
import optional.OptionalFactory
import order.results.ProductCollectionHolder
import order.results.ProductSearchApi
import order.results.SearchResultsSource
import order.results.SearchResultsWriter

internal class CartStore(
    productsRepository: ProductSearchApi,
    cartProviderRepository: SearchResultsSource,
    private val cartPublisherRepository: SearchResultsWriter
) : TariffSelectionStore {
    /**
     * Starts at false, so isTariffSelected answers false until selectTariff has been called.
     */
    private val minimumTariffSelected = BehaviorSubject.createDefault(false)

    /**
     * Only present carts pass, so state and the selection calls wait until a cart exists;
     * replay(1) lets firstOrError take the latest cart at once.
     */
    private val cartStream: Observable<Cart> = cartProviderRepository.observeResults()
        .ofType<Maybe.Present<Cart>>()
        .map { it.value }
        .replay(1)
        .refCount()

    private val availableProductsStream: Observable<Collection<ZenreTroProduct>> =
        productsRepository.observeProducts(ZenreTroProduct::class.java)
            .ofType<ProductCollectionHolder.ListProducts<ZenreTroProduct>>()
            .map { it.products }
            .replay(1)
            .refCount()

    override fun getState() = state

    /**
     * combineLatest emits only after both streams have produced a value. For example, a cart
     * holding tariff X gives the selected state with X's price. An empty cart with offers [A, B]
     * gives A's price and isSelected = false. No offers at all gives IdleState.
     * distinctUntilChanged suppresses equal consecutive states.
     */
    private val state: Observable<TariffState> =
        Observable.combineLatest(
            cartStream.map { cart ->
                OptionalFactory.create(cart.effectiveItems.filterIsInstance<ZenreTroProduct>().firstOrNull())
            },
            availableProductsStream
        ) { selected: Optional<ZenreTroProduct>, availableProducts: Collection<ZenreTroProduct> -> val selectedTariff = selected.toNullable()
            if (selectedTariff != null) selectedState(selectedTariff, availableProducts)
            else if (availableProducts.isNotEmpty()) defaultState(availableProducts)
            else TariffState.IdleState
        }.distinctUntilChanged()

    /**
     * Callers must pass a non-empty collection, because first() throws on an empty one; state
     * guards this with isNotEmpty.
     */
    private fun defaultState(availableProducts: Collection<ZenreTroProduct>): TariffState {
        val first = availableProducts.first()
        return TariffState.AvailableState(
            availableProducts = availableProducts.toList(),
            price = first.price,
            isSelected = false,
            selectedTariffType = first.tariff
        )
    }

    private fun selectedState(
        selectedProduct: ZenreTroProduct,
        availableProducts: Collection<ZenreTroProduct>
    ) = TariffState.AvailableState(
        availableProducts = availableProducts.toList(),
        price = selectedProduct.price,
        isSelected = true,
        selectedTariffType = selectedProduct.tariff
    )

    /**
     * Takes the current cart once and removes every tariff product in it by id, then republishes
     * the cart; the Completable errors if the cart stream completes without a value.
     */
    private fun syncCartOnMinimum(): Completable {
        return cartStream.firstOrError().doOnSuccess { cart: Cart ->
            val tariffProductsId =
                cart.effectiveItems.filterIsInstance<ZenreTroProduct>().map { it.id }
            tariffProductsId.forEach(cart::removeProduct)
            cartPublisherRepository.storeResult(cart)
        }.ignoreElement()
    }

    /**
     * "minimum" clears tariff products from the cart. Any other value is matched against
     * tariff.name among the offered products. A value with no match throws inside doOnSuccess, so
     * the returned Completable fails and nothing is stored.
     */
    override fun selectTariff(tariffType: String): Completable {
        val minimum = tariffType == "minimum"
        // The flag is emitted before the cart work runs, so it changes even if the later cart
        // update fails or is never subscribed.
        minimumTariffSelected.onNext(minimum)
        return if (minimum) syncCartOnMinimum() else Single.zip(
            cartStream.firstOrError(),
            availableProductsStream.firstOrError(),
            ::Pair
        ).doOnSuccess {
            val selectedProduct =
                it.second.firstOrNull { product -> product.tariff.name == tariffType }
                    ?: throw IllegalStateException("Нет доступного для выбора продукта")
            it.first.toggleItem(selectedProduct)
            cartPublisherRepository.storeResult(it.first)
        }.ignoreElement()
    }

    /**
     * True only when the latest selectTariff call was for "minimum".
     */
    override fun isTariffSelected(): Boolean? =
        minimumTariffSelected.value == true
}
