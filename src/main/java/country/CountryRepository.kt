package country

import ru.zenvinex.core.main.model.Country
import we.v_2

interface CountryRepository {
    /**
     * bookingToken is nullable, so callers may request countries without one.
     */
    fun getCountries(bookingToken: String?): v_2<List<Country>>
}
