/*
 * Loads product offers in a fixed group order. The available product types come from the carrier
 * source, each group is narrowed to those types, and each non-empty group is fetched with one
 * request. A failed group request is logged and contributes no offers, so the other groups still
 * load.
 */
package app.cart

import ancillary4.ProductOffer
import ancillary4.ProductType
import ancillary4.ProductType.ADDITIONAL_BAGGAGE
import ancillary4.ProductType.GUARANTEE
import ancillary4.ProductType.MEAL
import ancillary4.ProductType.ONLINE_REGISTRATION
import ancillary4.ProductType.PRIORITY_SUPPORT
import ancillary4.ProductType.REFUND
import ancillary4.ProductType.RZD_BEDDING
import ancillary4.ProductType.SEAT_SELECTION
import app.analytics8.AppLogger
import app.analytics8.log
import app.search.source.CarrierSource
import ru.zenvinex.core.main.utils.cast as uncheckedCast
import order.results.ProductSearchApi
import io.reactivex.Maybe

/**
 * each inner list of product types is loaded with a single request,
 * limited to the groups that are available
 *
 * ordering is important: the offers come in the order of the groups
 */

internal class GroupedProductsLoader(
    private val appLogger: AppLogger,
    private val categoriesRepo: CarrierSource,
    private val productsRepo: ProductSearchApi,
) : LoadProductsUseCase {
    /**
     * The order of this list sets the order of the returned offers; types within one group are
     * requested together.
     */
    private val productGroups = listOf(
        listOf(ADDITIONAL_BAGGAGE),
        listOf(SEAT_SELECTION),
        listOf(ONLINE_REGISTRATION, REFUND, PRIORITY_SUPPORT, GUARANTEE, MEAL),
        listOf(RZD_BEDDING)
    )

    /**
     * If the available types fail to load, every type in productGroups is treated as available.
     */
    override fun loadProducts(invalidateCache: Boolean): Maybe<List<ProductOffer>> {
        return categoriesRepo.observeCarriers()
            .onErrorReturn{ productGroups.flatten().toSet() }
            .flatMapMaybe{loadGroupedProducts(it, invalidateCache) }
    }

    private fun loadGroupedProducts(
        availableGroups: Set<ProductType>,
        invalidateCache: Boolean
    ): Maybe<List<ProductOffer>> {
        return productGroups
            .map {
                // For example, available {MEAL, REFUND} turns the third group into {REFUND, MEAL}
                // and leaves the others empty, so those are dropped and one request is made.
                it.intersect(availableGroups) }
            .filterNot { it.isEmpty() }.map { it: Set<ProductType> ->
                productsRepo.getByCategory(it,invalidateCache)
                    .toMaybe()
                    .doOnError(appLogger::log)
                    .onErrorReturnItem(emptyMap())
                    .map { it.values.flatten() }
            }.let { sources ->
                Maybe.zip(sources) { loadedOfferLists ->
                    val offers = mutableListOf<ProductOffer>()
                    loadedOfferLists.forEach {
                        // Zip hands the results over as untyped objects, so each one is cast back
                        // to the offer list built above.
                        offers.addAll(it.uncheckedCast<List<ProductOffer>>())
                    }
                    offers.toList()
                }
            }
    }
}
