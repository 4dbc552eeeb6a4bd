package app.railway2

import java.util.SortedMap
import ru.zenvinex.core.main.model.SegmentId
import seating2.PassengerSegment

/**
 * A read-only map of [PassengerSegment] objects, indexed by [SegmentId].
 *
 * Looking up a missing [SegmentId] throws an [IllegalStateException] instead of returning null.
 */
class RailwaySegmentMap(
    private val segments: SortedMap<SegmentId, out PassengerSegment>
) : Map<SegmentId, PassengerSegment> {
    override fun containsKey(key: SegmentId): Boolean = containsSegment(key)

    override fun containsValue(value: PassengerSegment): Boolean = containsSegmentInfo(value)

    override val entries: Set<Map.Entry<SegmentId, PassengerSegment>>
        get() = segments.entries

    override val keys: Set<SegmentId>
        get() = segments.keys

    override val values: Collection<PassengerSegment>
        get() = segments.values

    override val size: Int
        get() = segments.size

    override fun isEmpty(): Boolean = segments.isEmpty()

    /**
     * Copied once at construction, so later changes to the passed map do not show up here, unlike
     * the views above.
     */
    val segmentIds: List<SegmentId> = segments.keys.toList()

    /**
     * Never returns null. For a missing key, map[key] ?: fallback throws IllegalStateException
     * instead of using the fallback, so call containsKey first.
     */
    override fun get(key: SegmentId): PassengerSegment = getSegment(key)

    /**
     * Instructs the map to check if [RailwaySegmentMap] contains given [SegmentId].
     *
     * @param key the [SegmentId] to look up.
     * @return boolean that states the result.
     */
    fun containsSegment(key: SegmentId): Boolean = segments.containsKey(key)

    /**
     * Instructs the map to check if [RailwaySegmentMap] contains given [PassengerSegment].
     *
     * @param value the [PassengerSegment] to look up.
     * @return boolean that states the result.
     */
    fun containsSegmentInfo(value: PassengerSegment): Boolean = segments.containsValue(value)

    /**
     * Instructs the map to check if it contains given [SegmentId], otherwise instructs to reject
     * the [PassengerSegment] request (by throwing an [IllegalStateException]).
     *
     * @param key the [SegmentId] to look up.
     * @return [PassengerSegment] object, associated with given [SegmentId].
     */
    fun getSegment(key: SegmentId): PassengerSegment = checkNotNull(segments[key]) {
        "RailwaySegments: $this must contains key: $key"
    }
}
