/*
 * Singleton action with no payload; as a data object, its toString is its name.
 */
package app.seatmap.action

import app.passengers3.RailwayAction

data object ClearSeatInformation : RailwayAction
