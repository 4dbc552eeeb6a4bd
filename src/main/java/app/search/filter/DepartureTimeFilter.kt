package app.search.filter

import datetime.toStep

data class DepartureTimeFilter(override val minuteInterval: IntRange) : MinuteIntervalSource,
    FilterItem {

    /**
     * Converted lazily once; only the two endpoints pass through toStep.
     */
    val stepInterval: IntRange by lazy {
        IntRange(
            minuteInterval.first.toStep(),
            minuteInterval.last.toStep()
        )
    }
}
