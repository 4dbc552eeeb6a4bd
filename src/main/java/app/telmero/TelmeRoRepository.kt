package app.telmero

import java.util.HashMap

import ru.zenvinex.api.booking.model.AirlineJson

/**
 * The requestId types differ between methods: saveState takes Any, while removeAirline takes Int.
 */
interface TelmeRoRepository {
    fun saveState(requestId: Any, state: TelmeRoActionState): we.b_2
    fun loadAirlineCodes(availableAirlines: HashMap<String, AirlineJson>): we.j_2<String>
    fun removeAirline(requestId: Int, airlineCode: String): we.b_2
}
