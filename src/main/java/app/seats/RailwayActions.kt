/*
 * Reduces a compartment tariff action on a ready railway state into a new state with an updated
 * manual segment selection. reduceSeatAction picks one of two private helpers by
 * action.isSelected. Both helpers read the segment's current selection from carriageType, require
 * it to be a ManualSegmentSelection and return a copy with new tariff selections. The result then
 * gets its passengers reassigned and is stored back into the state's selections, so the state must
 * already hold a manual selection for action.segmentId.
 */
package app.seats

import app.passenger.tariff.Kupek
import app.passenger.tariff.SingleLuxury
import app.passenger.tariff.SingleSedentary
import app.passengers3.RailwayState
import app.passengers3.RailwayStateImpl
import app.seatmap.action.SelectCompartmentTariff
import core.result.Deferred
import seating2.ManualSegmentSelection

fun Deferred.Ready<RailwayStateImpl>.reduceSeatAction(
    action: SelectCompartmentTariff
): Deferred<RailwayStateImpl> {

    // When isSelected is true, changeAllocation sets a tariff for the compartment; when it is
    // false, assignSeat keeps only that compartment in the tariff selections.
    return map { current ->

        val selection: ManualSegmentSelection = if (action.isSelected) {
            changeAllocation(action, current)
        } else {
            assignSeat(action, current)
        }

        // Passengers are reassigned after either branch, so they match the new tariff selections.
        current.copy(
            selections = current.selections.withSelection(
                selection.assignPassengers(
                    segment = current.seatMap[action.segmentId],
                    passengers = current.passengers
                )
            )
        )
    }
}

private fun assignSeat(
    action: SelectCompartmentTariff, railwayState: RailwayState
): ManualSegmentSelection {

    // The as? cast together with checkNotNull turns both a missing entry and a non-manual
    // selection into an IllegalStateException with the given message.
    return checkNotNull(railwayState
            .carriageType[action.segmentId] as? ManualSegmentSelection
    ) { "Некорректное состояние выбора мест" }
        .let { selection ->
            selection.copy(
                tariffSelections = selection.tariffSelections.withCompartmentOnly(
                    action.carriageId,
                    action.compartmentNumber
                )
            )
        }
}

private fun changeAllocation(
    action: SelectCompartmentTariff, railwayState: RailwayState
): ManualSegmentSelection {

    val selection = checkNotNull(railwayState
        .carriageType[action.segmentId] as? ManualSegmentSelection
    ) { "Некорректное состояние выбора мест" }

    return selection.copy(
        tariffSelections = when (action.tariff) {

            // Kupek reserves the whole compartment and so needs the passenger list, while the
            // single tariffs below pass the tariff value itself instead.
            Kupek -> selection.tariffSelections.reserveCompartment(
                segment = railwayState.seatMap[action.segmentId],
                carriageId = action.carriageId,
                compartmentNumber = action.compartmentNumber,
                passengers = railwayState.passengers
            )

            // Any tariff not matched by this branch or the Kupek branch throws
            // NoWhenBranchMatchedException, so each further tariff value needs its own branch
            // here.
            SingleLuxury, SingleSedentary -> selection.tariffSelections.selectSingleTariff(
                segment = railwayState.seatMap[action.segmentId],
                carriageId = action.carriageId,
                compartmentNumber = action.compartmentNumber,
                tariff = action.tariff
            )

            else -> throw NoWhenBranchMatchedException()
        }
    )
}
