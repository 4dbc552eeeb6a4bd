package app.suggest

import ru.zenvinex.core.main.model.BookingToken
import ru.zenvinex.core.main.model.Country
import we.j_2

/**
 * Callable as a function with a BookingToken; loadCountries takes a nullable token string.
 */
interface BookingCountriesSource : (String, BookingToken?) -> j_2<out List<Country>> {
  fun loadCountries(query: String, bookingToken: String?): j_2<out List<Country>> = invoke(query, bookingToken?.let(::BookingToken))
}
