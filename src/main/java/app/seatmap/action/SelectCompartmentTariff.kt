/*
 * RailwayAction pairing one compartment's SingleTariff with an isSelected flag; the compartment is
 * located by segment, carriage and CompartmentNumber, and instances compare by identity.
 */
package app.seatmap.action

import app.carriage.CarriageId
import app.compartment.CompartmentNumber
import app.passenger.tariff.SingleTariff
import app.passengers3.RailwayAction
import ru.zenvinex.core.main.model.SegmentId

class SelectCompartmentTariff(
    val isSelected: Boolean,
    val segmentId: SegmentId,
    val carriageId: CarriageId,
    val compartmentNumber: CompartmentNumber,
    val tariff: SingleTariff,
) : RailwayAction
