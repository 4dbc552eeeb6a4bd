/*
 * Filter item for an arrival window given as a minute range.
 */
package app.search.filter

import datetime.toStep

data class ArrivalTimeFilter(override val minuteInterval: IntRange) : MinuteIntervalSource,
    FilterItem {

    /**
     * The first access maps both range ends through toStep, and the result is then cached.
     */
    val stepInterval: IntRange by lazy {
        IntRange(
            minuteInterval.first.toStep(),
            minuteInterval.last.toStep()
        )
    }
}
