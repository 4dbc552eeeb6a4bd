/*
 * Singleton action with no payload; as a plain object, it compares by identity.
 */
package app.seatmap.action

import app.passengers3.RailwayAction

object DefaultSeatState : RailwayAction
