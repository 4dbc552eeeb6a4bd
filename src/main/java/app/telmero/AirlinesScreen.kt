/*
 * TelmeRoFragmentFactory turns this request id and airline map into AirlinesListFragment.
 */
package app.telmero

import java.util.HashMap

import ru.zenvinex.api.booking.model.AirlineJson

class AirlinesScreen(
    val requestId: Int,
    val airlineMap: HashMap<String, AirlineJson>
) : TelmeRoScreen
