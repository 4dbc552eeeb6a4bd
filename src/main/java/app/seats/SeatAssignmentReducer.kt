package app.seats

import app.passengers3.RailwayStateImpl
import app.seatmap.action.SetBerthCount
import core.result.Deferred
import seating2.ManualSegmentSelection

/**
 * Resets the passenger at action.count for the given berth and makes that passenger current; any
 * selection other than a manual one throws.
 */
fun Deferred.Ready<RailwayStateImpl>.assignPassengerSeat(action: SetBerthCount): Deferred<RailwayStateImpl> {
    return map { state ->
        val selection = state.getCarriageType().get(action.segmentId) as? ManualSegmentSelection
        if (selection == null) {
            return@map error("Некорректное состояние выбора мест")
        }

        val updatedSelection = selection.copy(
            tariffSelections = selection.trainInfo.withPassengerReset(action.count, action.berth),
            currentPassengerIndex = action.count
        )

        state.copy(
            selections = state.getCarriageType().withSelection(updatedSelection)
        )
    }
}
