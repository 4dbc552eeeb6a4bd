/*
 * RailwayAction wrapping a Throwable; instances compare by identity, not by content.
 */
package app.seatmap.action

import app.passengers3.RailwayAction

class LoadFailure(val throwable: Throwable) : RailwayAction
