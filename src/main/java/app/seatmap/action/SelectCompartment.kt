/*
 * RailwayAction for one compartment with an isLocked flag; it holds the compartment as a plain
 * Int, unlike the CompartmentNumber used by the other compartment actions here.
 */
package app.seatmap.action

import app.carriage.CarriageId
import app.passengers3.RailwayAction
import ru.zenvinex.core.main.model.SegmentId

class SelectCompartment(
    val segmentId: SegmentId,
    val carriageId: CarriageId,
    val compartmentNumber: Int,
    val isLocked: Boolean,
) : RailwayAction
