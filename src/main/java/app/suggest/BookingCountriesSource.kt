/*
 * Loads countries matching a query, optionally narrowed by a booking token; the string overload
 * wraps a non-null token before invoking.
 */
package app.suggest

import ru.zenvinex.core.main.model.BookingToken
import ru.zenvinex.core.main.model.Country
import io.reactivex.Maybe

interface BookingCountriesSource : (String, BookingToken?) -> Maybe<out List<Country>> {
  fun loadCountries(query: String, bookingToken: String?): Maybe<out List<Country>> = invoke(query, bookingToken?.let(::BookingToken))
}
