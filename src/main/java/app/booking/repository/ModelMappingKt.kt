package app.booking.repository

import ancillary4.SeatSelectionProduct
import app.booking.seatmap.PickingTarget
import app.booking.seatmap.Segment.SegmentId2

internal fun SeatSelectionProduct.toDomain(): PickingTarget =
    mapToDomain()

/**
 * SegmentId2 receives column first, then row; passengerIndex is passed unchanged.
 */
private fun SeatSelectionProduct.mapToDomain(): PickingTarget =
    PickingTarget(segmentId = SegmentId2(column, row), passengerIndex = this.passengerIndex)
