/*
 * Holds a segment whose seats are allocated from parameters rather than picked by hand. Both
 * checks compare the tariffs' nonHostedCount with the seats SeatFilter yields for the chosen
 * carriage and storey, looked up in the given train.
 */
package seating2

import app.carriage.CarriageId
import app.carriage.CarriageType
import app.carriage.StoreyLevel
import app.passenger.tariff.TariffSelections
import app.railway.seats.SeatFilter
import app.train.Train
import fentenia.BeddingByDemandProduct
import ru.zenvinex.core.main.model.SegmentId
import taltarel.AllocationParams

data class ParameterizedSegmentSelection(
    override val id: SegmentId,
    override val carriageId: CarriageId,
    override val storey: StoreyLevel,
    override val carriageType: CarriageType,
    override val tariffSelections: TariffSelections,
    override val beddingSelections: Set<BeddingByDemandProduct>,
    val isTwoStoreys: Boolean,
    val params: AllocationParams
) : SegmentSelection {
    /**
     * passengersCount is ignored here; only nonHostedCount is compared.
     */
    override fun hasEnoughSeats(passengersCount: Int, train: Train): Boolean {
        val availableCarriage = train.getCarriage(carriageId)
        return tariffSelections.nonHostedCount <= SeatFilter(availableCarriage, storey).size
    }

    override fun countAvailableSeats(passengersCount: Int, train: Train): Int {
        val availableCarriage = train.getCarriage(carriageId)
        val availableSeats = SeatFilter(availableCarriage, storey)
        // All or nothing: with 3 seats, nonHostedCount 2 gives 2, but nonHostedCount 4 gives 0
        // rather than 3.
        return if (tariffSelections.nonHostedCount <= availableSeats.size) {
            tariffSelections.nonHostedCount
        } else {
            0
        }
    }
}
