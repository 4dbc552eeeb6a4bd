/*
 * Airline queries as RxJava streams: a live list of all airlines, lookups by code, and a text
 * search limited to the given codes.
 */
package app.ports.data

import io.reactivex.Observable
import io.reactivex.Maybe
import ru.zenvinex.suggests.android.data.model.AirlineEntity

/** Room DAO of the suggest store's airlines table (AirlineDaoImpl). */
interface AirlineRepository {
    val airlines: Observable<List<AirlineEntity>>
    fun loadAirlines(codes: List<String>): Maybe<List<AirlineEntity>>
    fun loadAirline(code: String): Maybe<AirlineEntity>
    fun searchAirlines(text: String, codes: List<String>): Maybe<List<AirlineEntity>>
}
