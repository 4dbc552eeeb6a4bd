/*
 * Holds the booking segments of one trip along with a direction, length, position and time.
 */
package booking.baggage

import ru.zenvinex.api.booking.model.BookingSegmentJson

/**
 * Details of booking segments
 */
public class SegmentDetails(
    public val tripIndex: Int,
    public val bookingSegments: List<BookingSegmentJson>,
    public val direction: Side,
    public val length: Int,
    public val position: Int,
    public val time: Long,
) {

    /**
     * Each side carries its lowercase name as a string in direction.
     */
    public enum class Side(public val direction: String) {
        LEFT("left"),
        RIGHT("right");
    }
}
