/*
 * Returns the country list as one asynchronous result, given an optional booking token.
 */
package country

import ru.zenvinex.core.main.model.Country
import io.reactivex.Single

interface CountryRepository {
    fun getCountries(bookingToken: String?): Single<List<Country>>
}
