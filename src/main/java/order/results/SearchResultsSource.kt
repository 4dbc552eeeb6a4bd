/*
 * Reads the cart in two ways: as a stream of optional values or as a single load that may yield
 * null.
 */
package order.results

import cart.Cart
import app.state2.Maybe as OptionalValue
import io.reactivex.Observable
import io.reactivex.Single

interface SearchResultsSource {

    fun observeResults(): Observable<out OptionalValue<Cart>>

    fun loadResult(): Single<out Cart?>
}
