/*
 * Builds the meal-product selection state by pairing the cart's meal items, loaded once, with each
 * list of available meal products. The combiner also stores the latest list in a field, so
 * getAvailableProducts only reflects what has passed through a subscription to state.
 * saveSelection replaces the cart's meal items with the given offers through CartObservable.
 */
package app.cart2

import ancillary4.MealProduct
import ancillary4.ProductOffer
import app.cart.CartObservable
import order.results.ProductCollectionHolder
import order.results.ProductSearchApi
import order.results.SearchResultsSource
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

internal class ProductSelectionStore2(
    private val productsRepository: ProductSearchApi,
    private val cartProviderRepository: SearchResultsSource,
    private val changeCart: CartObservable,
) : SelectionContract {

    /**
     * cache() runs loadResult once, on the first subscription, and replays that result, so later
     * cart changes do not alter the initial selection.
     */
    private val cartProductsCache: Single<Collection<MealProduct>> = cartProviderRepository.loadResult()
        .map<Collection<MealProduct>> { cart -> cart.effectiveItems.filterIsInstance<MealProduct>() }
        .cache()
    private var availableProducts: Collection<MealProduct> = emptyList()
    /**
     * Only ListProducts holders pass; any other holder type emitted by observeProducts is dropped.
     */
    private val availableProductsState: Observable<Collection<MealProduct>> = productsRepository
        .observeProducts(MealProduct::class.java)
        .ofType(ProductCollectionHolder.ListProducts::class.java)
        .map { it.products as Collection<MealProduct> }
    private val stateStream: Observable<ProductsState> = createStateStream().distinctUntilChanged()

    /**
     * combineLatest emits nothing until both the cached cart and a product list have arrived.
     */
    private fun createStateStream(): Observable<ProductsState> = Observable.combineLatest(
        cartProductsCache.toObservable(),
        availableProductsState,
        { initialSelectedProducts, availableProducts ->
            if (availableProducts.isNotEmpty()) {
                this.availableProducts = availableProducts
                createState(availableProducts, initialSelectedProducts)
            } else {
                this.availableProducts = emptyList()
                ProductsState.Empty
            }
        }
    )

    private fun createState(
        availableProducts: Collection<MealProduct>,
        initialSelectedProducts: Collection<MealProduct>,
    ): ProductsState = ProductsState.Available(availableProducts, initialSelectedProducts)

    override fun saveSelection(products: Collection<ProductOffer>): Completable =
        changeCart.subscribe { val cart = this
            // Every meal item is removed before toggling, so each offer is toggled against a cart
            // with no meal products in it.
            cart.removeMatching { it is MealProduct }
            products.forEach { cart.toggleItem(it) }
        }

    override val state: Observable<out ProductsState> get() = stateStream

    override fun getAvailableProducts() = availableProducts
}
