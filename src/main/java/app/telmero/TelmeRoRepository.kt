/*
 * Rx contract to save an action state, read airline codes from a map and remove an airline.
 */
package app.telmero

import java.util.HashMap

import ru.zenvinex.api.booking.model.AirlineJson
import io.reactivex.Completable
import io.reactivex.Maybe

interface TelmeRoRepository {
    fun saveState(requestId: Any, state: TelmeRoActionState): Completable
    fun loadAirlineCodes(availableAirlines: HashMap<String, AirlineJson>): Maybe<String>
    fun removeAirline(requestId: Int, airlineCode: String): Completable
}
