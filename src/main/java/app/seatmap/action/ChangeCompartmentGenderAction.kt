/*
 * RailwayAction that sets a Gender on one compartment, located by segment, carriage and
 * CompartmentNumber, and compared by value as a data class.
 */
package app.seatmap.action

import app.carriage.CarriageId
import app.compartment.CompartmentNumber
import app.compartment.Gender
import app.passengers3.RailwayAction
import ru.zenvinex.core.main.model.SegmentId

data class ChangeCompartmentGenderAction(
    val segmentId: SegmentId,
    val carriageId: CarriageId,
    val compartmentNumber: CompartmentNumber,
    val gender: Gender,
) : RailwayAction
