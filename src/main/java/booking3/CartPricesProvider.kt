/*
 * Emits, for each present cart result, the summed price of its effective items grouped by their
 * runtime class.
 */
package booking3

import cart.Cart
import order.results.SearchResultsSource
import ancillary4.ProductOffer
import ru.zenvinex.core.main.model.Price
import ru.zenvinex.core.main.model.sum
import app.state2.Maybe
import io.reactivex.Observable

class CartPricesProvider(
    private val cartProviderRepository: SearchResultsSource
) {
    /**
     * The cast is unchecked because a class literal cannot carry Cart as a type argument; ofType
     * drops every emission that is not Maybe.Present.
     */
    @Suppress("UNCHECKED_CAST")
    fun observePricesByType(): Observable<Map<Class<out ProductOffer>, Price>> =
        cartProviderRepository.observeResults()
            .ofType(Maybe.Present::class.java as Class<Maybe.Present<out Cart>>)
            .map(PricesGrouper)

    private object PricesGrouper : (Maybe.Present<out Cart>) -> Map<Class<out ProductOffer>, Price> {

        override fun invoke(present: Maybe.Present<out Cart>): Map<Class<out ProductOffer>, Price> {
            // Grouping uses the exact runtime class, so subclasses get separate entries; an empty
            // item list gives an empty map.
            return present.value.effectiveItems
                .groupBy<ProductOffer, Class<out ProductOffer>> { it.javaClass }
                .mapValues { (_, items) -> items.map(ProductOffer::price).sum() }
        }
    }
}
