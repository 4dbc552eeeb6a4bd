/*
 * SeatAction that names one compartment by segment, carriage and number, with a nullable traveller
 * Gender and a non-null compartment Gender, which comes from a different type imported under an
 * alias.
 */
package seat.action

import app.carriage.CarriageId
import app.compartment.Gender as CompartmentGender
import app.traveller.Gender
import ru.zenvinex.core.main.model.SegmentId

public class SeatPreselection(
    public val segmentId: SegmentId,
    public val carriageId: CarriageId,
    public val compartmentNumber: String,
    public val fareRule: Gender?,
    public val preselectedGender: CompartmentGender,
): SeatAction
