package app.search.filter

import datetime.minutesToSteps

data class DepartureTimeFilter(override val minuteInterval: IntRange) : MinuteIntervalSource,
    FilterItem {

    /**
     * Converted lazily once; only the two endpoints pass through minutesToSteps.
     */
    val stepInterval: IntRange by lazy {
        IntRange(
            minuteInterval.first.minutesToSteps(),
            minuteInterval.last.minutesToSteps()
        )
    }
}
