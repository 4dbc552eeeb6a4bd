/*
 * RailwayAction carrying the whole Passenger2 list; data class equality compares the lists element
 * by element.
 */
package app.seatmap.action

import app.passengers3.RailwayAction
import passenger2.Passenger2

data class UpdatePassengersData(
    val passengers: List<Passenger2>
) : RailwayAction
