/*
 * Singleton bounds for arrival times, counted in minutes of a day, with a clamp that pulls an
 * ArrivalTimeFilter's interval inside them.
 */
package search.filter

import app.search.filter.ArrivalTimeFilter
import kotlin.math.max
import kotlin.math.min

object ArrivalTimeBounds {

    val minMinute: Int
    val maxMinute: Int

    init {
        // Minutes within one day
        minMinute = 0
        // 1440 is inclusive in the IntRange built from it, so 0..1440 spans the whole day end to
        // end.
        maxMinute = 24 * 60
    }

    fun clamp(target: ArrivalTimeFilter): ArrivalTimeFilter {

        // Example: an interval of -30..1500 becomes 0..1440, while 60..600 passes unchanged.
        return ArrivalTimeFilter(
            minuteInterval = IntRange(
                max(minMinute, target.minuteInterval.start),
                min(maxMinute, target.minuteInterval.last)
            )
        )
    }
}
