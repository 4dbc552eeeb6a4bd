/*
 * RailwayAction pairing a Tariff with an Int count for the segment in id.
 */
package app.seatmap.action

import app.passenger.tariff.Tariff
import app.passengers3.RailwayAction
import ru.zenvinex.core.main.model.SegmentId

class SelectTariff(
    val id: SegmentId,
    val count: Int,
    val tariff: Tariff
) : RailwayAction
