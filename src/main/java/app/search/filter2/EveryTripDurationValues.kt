package app.search.filter2

import app.search.filter.EveryTripDurationFilter
import app.search.model.PassengerCount

/**
 * The range of the longest trip duration of the variants, in minutes: getAdults is the shortest,
 * getChildren the longest.
 */
class EveryTripDurationValues(private val minDuration: Int, private val maxDuration: Int) : PassengerCount {

    override fun getAdults(): Int = minDuration

    override fun getChildren(): Int = maxDuration

    /** A selected duration of 0 (no limit) stays; any other is kept within the range. */
    fun applyTo(target: EveryTripDurationFilter): EveryTripDurationFilter =
        if (target.selectedDuration == 0) target
        else EveryTripDurationFilter(target.selectedDuration.coerceIn(minDuration, maxDuration))
}
