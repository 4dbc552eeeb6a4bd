/*
 * Builds and switches segment selections when the carriage changes. withCarriage keeps a manual
 * selection's choices and only swaps the carriage, storey and type. A parameterized selection is
 * instead replaced, via newSelection, by an empty manual one. resolveStorey supplies a storey that
 * is valid for the target carriage.
 */
package app.passengers3

import app.carriage.Carriage
import app.carriage.CarriageId
import app.carriage.CarriageType
import app.carriage.StoreyLevel
import ru.zenvinex.core.main.model.PassengerIndex
import seating2.ManualSegmentSelection
import seating2.ParameterizedSegmentSelection
import seating2.SegmentSelection
import app.passenger.tariff.ManualTariffSelections

fun newSelection(currentSegmentSelection: SegmentSelection, currentPassengerIndex: PassengerIndex): ManualSegmentSelection {
    return ManualSegmentSelection(
        id = currentSegmentSelection.id,
        carriageId = currentSegmentSelection.carriageId,
        storey = currentSegmentSelection.storey,
        tariffSelections = ManualTariffSelections(),
        carriageType = currentSegmentSelection.carriageType,
        beddingSelections = setOf(),
        currentPassengerIndex = currentPassengerIndex,
    )
}

// Keeps the current storey if the target carriage has it, otherwise takes the carriage's first storey.
fun SegmentSelection.resolveStorey(targetCar: Carriage): StoreyLevel {
    // keys.first() throws if the target carriage has no storeys.
    return this.storey.takeIf { targetCar.storeys.containsKey(it) }
        ?: targetCar.storeys.keys.first()
}

fun SegmentSelection.withCarriage(
    carriageId: CarriageId,
    storey: StoreyLevel,
    carriageType: CarriageType,
    railwayState: RailwayState,
): SegmentSelection {
    return when (this) {
        is ManualSegmentSelection -> {
            this.copy(
                carriageId = carriageId,
                storey = storey,
                carriageType = carriageType
            )
        }

        is ParameterizedSegmentSelection -> {
            // Restarts selection at the first passenger, with tariff and bedding choices cleared;
            // first() throws when there are no passengers.
            val passengerIndex = railwayState.passengers.first().index
            newSelection(this, passengerIndex).copy(carriageId = carriageId, storey = storey, carriageType = carriageType)
        }
    }
}
