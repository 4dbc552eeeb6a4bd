package app.seats

import app.seatmap.action.CarriageBySegment
import app.passengers3.RailwayAction
import app.passengers3.RailwayStateImpl
import core.result.Deferred

/**
 * From a failure or the initial cancelled state, only CarriageBySegment starts loading; any other action keeps the state.
 */
private fun Deferred<Nothing>.reduceIdle(action: RailwayAction): Deferred<RailwayStateImpl> {
    if (action is CarriageBySegment) {
        return Deferred.Pending
    }
    return this
}

fun reduceSeatsState(
        currentState: Deferred<RailwayStateImpl>,
        action: RailwayAction
    ): Deferred<RailwayStateImpl> {
        // Any other variant is returned unchanged.
        return when (currentState) {
            is Deferred.Cancelled -> currentState.reduceIdle(action)

            is Deferred.Pending -> currentState.reduceAction(action)

            is Deferred.Ready -> currentState.reduce(action)

            is Deferred.Failed -> currentState.reduceIdle(action)

            else -> currentState
        }
    }
