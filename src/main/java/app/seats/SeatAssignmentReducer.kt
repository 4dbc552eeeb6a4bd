/*
 * Resets one passenger on a manual segment selection and makes that passenger current;
 * resetPassenger receives the segment's scheme, the passenger list and the selection's carriage
 * type.
 */
package app.seats

import app.passengers3.RailwayStateImpl
import app.seatmap.action.SetBerthCount
import core.result.Deferred
import ru.zenvinex.core.main.model.PassengerIndex
import seating2.ManualSegmentSelection

/**
 * Resets the passenger at action.count and makes that passenger current; any
 * selection other than a manual one throws.
 */
fun Deferred.Ready<RailwayStateImpl>.assignPassengerSeat(action: SetBerthCount): Deferred<RailwayStateImpl> {
    return map { state ->
        val selection = state.carriageType.get(action.segmentId) as? ManualSegmentSelection
        // error throws, so this return@map yields no value, and a missing or non-manual selection
        // aborts the reduction.
        if (selection == null) {
            return@map error("Некорректное состояние выбора мест")
        }

        val updatedSelection = selection.copy(
            tariffSelections = selection.tariffSelections.resetPassenger(action.count, state.seatMap[action.segmentId], state.passengers, selection.carriageType),
            currentPassengerIndex = PassengerIndex(action.count)
        )

        state.copy(
            selections = state.carriageType.withSelection(updatedSelection)
        )
    }
}
