/*
 * RailwayAction carrying an adult count for one segment; the Int is stored as given.
 */
package app.seatmap.action

import app.passengers3.RailwayAction
import ru.zenvinex.core.main.model.SegmentId

class SetAdultCount(val segmentId: SegmentId, val count: Int) : RailwayAction
