package order.results

import cart.Cart
import optional.Optional as OptionalValue

interface SearchResultsStore : SearchResultsSource,
    SearchResultsWriter {

    /**
     * Returns the current cart synchronously, without subscribing to observeResults.
     */
    fun currentState(): OptionalValue<Cart>
}
