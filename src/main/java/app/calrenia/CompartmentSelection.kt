/*
 * Immutable record of a compartment number in a segment's carriage, with an optional traveller
 * gender and a compartment gender.
 */
package app.calrenia

import app.carriage.CarriageId
import app.compartment.Gender as CompartmentGender
import app.traveller.Gender
import ru.zenvinex.core.main.model.SegmentId

class CompartmentSelection(
    val segmentId: SegmentId,
    val carriageId: CarriageId,
    val compartmentNumber: String,
    val seatDetails: Gender?,
    val preselectedGender: CompartmentGender,
)
