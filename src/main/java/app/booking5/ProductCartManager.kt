/*
 * Offers the RZD bedding products as a product source and writes a chosen set of them into the
 * stored cart. Bedding offers are fetched once by category, mapped into a map keyed by price key
 * and cached, so getProducts and addProducts share one lookup. addProducts pairs the chosen offers
 * with the loaded cart, removes any bedding already in it, toggles each chosen offer in and stores
 * the cart.
 */
package app.booking5

import app.booking.source.ProductSource
import fentenia.PriceKey
import ancillary4.ProductType
import ancillary4.ProductOffer
import ancillary4.RzdBeddingOffer
import cart.Cart
import io.reactivex.Completable
import io.reactivex.Single
import order.results.ProductSearchApi
import order.results.SearchResultsSource
import order.results.SearchResultsWriter
import product.mapping.ProductMapper

class ProductCartManager(
    private val productsRepository: ProductSearchApi,
    private val cartProviderRepository: SearchResultsSource,
    private val cartPublisherRepository: SearchResultsWriter,
) : ProductSource {

    private val productMapper = ProductMapper()

    /**
     * cache() means the category request runs on the first subscription only, and later
     * subscribers get the same replayed result.
     */
    private val beddingProducts: Single<Map<PriceKey, ProductOffer>> by lazy {
        productsRepository.getByCategory(
            categories = listOf(ProductType.RZD_BEDDING),
        ).map {
            // A response without the bedding category gives an empty list, so the map is empty
            // rather than the stream failing.
            return@map it[ProductType.RZD_BEDDING] ?: emptyList()
        }.map(productMapper::invoke)
            .cache()
    }

    override fun addProducts(products: Collection<PriceKey>): Completable {
        // Keys with no matching bedding offer are dropped, so an empty or unknown selection only
        // clears bedding from the cart.
        val selectedProducts = beddingProducts.map { maps ->
            maps.filterKeys(products::contains).values
        }

        // The cart is changed and stored inside the zip function, so nothing happens until the
        // returned Completable is subscribed.
        return Single.zip(selectedProducts, cartProviderRepository.loadResult()) { offers, cart -> updateCart(offers, cart!!) }.ignoreElement()
    }

    override fun getProducts(): Single<Collection<PriceKey>> = beddingProducts.map { it.keys }

    private fun updateCart(
        selectedProducts: Collection<ProductOffer>,
        cart: Cart,
    ) {
        // Drop previously selected bedding items before applying the new selection
        val selectedIds = cart.effectiveItems.filterIsInstance<RzdBeddingOffer>().map { it.id }
        for (id in selectedIds) {
            cart.removeProduct(id)
        }

        // Because bedding was just removed, each chosen offer is toggled on a cart holding no
        // bedding items.
        for (product in selectedProducts) {
            cart.toggleItem(product)
        }

        cartPublisherRepository.storeResult(cart)
    }
}
