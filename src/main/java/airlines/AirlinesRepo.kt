package airlines

import airline3.Airline
import ru.zenvinex.core.main.model.AirlineInterface
import io.reactivex.Maybe

/**
 * Airline lookups used by the use cases below. Lists and single airlines come back through Maybe,
 * while count, popular codes, rank and position come back directly.
 */
interface AirlinesRepo {

    /**
     * Load airlines by provided [codes]
     */
    fun loadAirlines(codes: List<String>): Maybe<List<Airline>>

    /**
     * Load airline by its [code]
     */
    fun loadAirline(code: String?): Maybe<Airline>

    /**
     * Search airlines by provided [query] or [codes]
     */
    fun searchAirlines(query: String?, codes: List<String>): Maybe<List<AirlineInterface>>

    /**
     * Total airlines count
     */
    fun getTotalCount(): Int

    /**
     * Default set of airline codes
     */
    fun getPopularCodes(): List<String>

    /**
     * Absolute index of the airline
     */
    fun getRank(code: String?): Int

    /**
     * Relative index of the airline in the requested set
     */
    fun getPosition(code: String?): Int
}
