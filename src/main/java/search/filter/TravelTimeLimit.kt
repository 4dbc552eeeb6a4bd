/*
 * Holds a maximum travel duration that must not be negative, exposes it through count(), and
 * clamps a TravelTimeFilter's interval into 0..duration.
 */
package search.filter

import app.booking2.Countable
import app.search.filter.TravelTimeFilter
import kotlin.math.max
import kotlin.math.min

class TravelTimeLimit constructor(private val duration: Int) : Countable {

    override fun count(): Int = duration

    init {
        // A negative duration throws IllegalStateException.
        check(count() >= 0) { "Длительность полета не может быть отрицательной" }
    }

    fun clamp(target: TravelTimeFilter): TravelTimeFilter {

        // Example: with a duration of 300, an interval of -10..400 becomes 0..300.
        return TravelTimeFilter(
            minuteInterval = IntRange(
                max(0, target.minuteInterval.start),
                min(count(), target.minuteInterval.last)
            )
        )
    }
}
