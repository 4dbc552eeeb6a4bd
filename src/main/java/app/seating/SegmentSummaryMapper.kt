package app.seating

import ancillary4.SeatSelectionProduct
import ru.zenvinex.core.main.model.RecordIndex
import ru.zenvinex.core.main.model.SegmentIndex

internal fun SeatSelectionProduct.toSeatSummary(): AirplaneSeatOfferTarget = this.mapToSeat()

/**
 * The target is built from column (segment) and row (record) only.
 */
private fun SeatSelectionProduct.mapToSeat(): AirplaneSeatOfferTarget = AirplaneSeatOfferTarget(SegmentIndex(column), RecordIndex(row))
