/*
 * SeatAction that marks one compartment, found by segment, carriage and compartment number, as
 * selected or not, and carries its tariff.
 */
package seat.action

import app.carriage.CarriageId
import app.passenger.tariff.SingleTariff
import ru.zenvinex.core.main.model.SegmentId

public class CompartmentSelection(
    public val selected: Boolean,
    public val segmentId: SegmentId,
    public val carriageId: CarriageId,
    public val compartmentNumber: String,
    public val tariff: SingleTariff,
): SeatAction
