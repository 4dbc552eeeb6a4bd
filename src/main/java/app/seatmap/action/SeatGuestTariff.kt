/*
 * Action pairing a segment id and passenger index with a hosted tariff for that passenger on that
 * segment.
 */
package app.seatmap.action

import app.passengers3.RailwayAction
import app.passenger.tariff.HostedTariff
import ru.zenvinex.core.main.model.SegmentId

class SeatGuestTariff(
    val segmentId: SegmentId,
    val passengerIndex: Int,
    val guestTariff: HostedTariff,
) : RailwayAction
