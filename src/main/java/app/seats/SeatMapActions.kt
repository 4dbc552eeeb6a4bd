/*
 * Handles actions while the railway state is still Pending, turning a booking context into a ready
 * state and a load failure into a failed one.
 */
package app.seats

import app.passengers3.RailwayAction
import app.passengers3.RailwayStateImpl
import app.seatmap.action.LoadFailure
import app.seatmap.action.PassengersBookingContext
import core.result.Deferred

fun createState(action: PassengersBookingContext): Deferred.Ready<RailwayStateImpl> {
    val ready = SeatMapBuilder(action).build()
    return Deferred.Ready(ready)
}

/**
 * Any other action leaves the Pending state unchanged.
 */
fun Deferred.Pending.reduceAction(action: RailwayAction): Deferred<RailwayStateImpl> = when (action) {
    is PassengersBookingContext -> createState(action)
    is LoadFailure -> Deferred.Failed(action.throwable)
    else -> this
}
