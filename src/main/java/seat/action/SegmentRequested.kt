/*
 * Same single segment-id payload as SegmentOpened; only the type differs.
 */
package seat.action

import ru.zenvinex.core.main.model.SegmentId

public class SegmentRequested(public val segmentId: SegmentId): SeatAction
