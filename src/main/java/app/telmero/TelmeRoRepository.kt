package app.telmero

import java.util.HashMap

import ru.zenvinex.api.booking.model.AirlineJson

/**
 * The requestId types differ between methods: saveState takes Any, while removeAirline takes Int.
 */
interface TelmeRoRepository {
    fun saveState(requestId: Any, state: TelmeRoActionState): io.reactivex.Completable
    fun loadAirlineCodes(availableAirlines: HashMap<String, AirlineJson>): io.reactivex.Maybe<String>
    fun removeAirline(requestId: Int, airlineCode: String): io.reactivex.Completable
}
