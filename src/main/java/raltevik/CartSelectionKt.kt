/*
 * Loads the cart from the results store, removes every seat-preference product from its effective
 * items, and writes the modified cart back to the store before the Single emits it.
 */
package raltevik

import ancillary4.RegistrationProduct.SeatPreferenceProduct
import cart.Cart
import order.results.SearchResultsStore
import io.reactivex.Single

fun SearchResultsStore.loadSelectedProducts(): Single<out Cart?> {
    return markSelectedProducts()
}

private fun SearchResultsStore.markSelectedProducts(): Single<out Cart?> {
    val single = loadResult()
    return single.doOnSuccess { cart ->
        cart.effectiveItems
            .filterIsInstance(SeatPreferenceProduct::class.java)
            .map(SeatPreferenceProduct::id)
            .forEach { cart.removeProduct(it) }
        this.storeResult(cart)
    }
}
