/*
 * Merges cart reading and writing and adds a synchronous currentState snapshot.
 */
package order.results

import cart.Cart
import app.state2.Maybe as OptionalValue

interface SearchResultsStore : SearchResultsSource,
    SearchResultsWriter {

    fun currentState(): OptionalValue<Cart>
}
