package app.telmero

import java.io.Serializable
import java.util.HashMap

import ru.zenvinex.api.booking.model.AirlineJson
import ru.zenvinex.api.booking.model.milarex.TelmeRoFull

/**
 * Serializable so it can travel inside TelmeRoStateScreen. Every field except the action defaults
 * to null.
 */
data class TelmeRoActionState(
    val telmeRoAction: TelmeRoAction,
    val telmeRo: TelmeRoFull? = null,
    val position: Int? = null,
    val indexOfPassenger: Int? = null,
    val availableAirlines: HashMap<String, AirlineJson>? = null
) : Serializable
