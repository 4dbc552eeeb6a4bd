/*
 * Wraps the earliest and latest arrival dates as a TimeWindow. start returns the latest date and
 * end returns the earliest. Construction fails if the latest date precedes the earliest.
 */
package search.filter

import app.booking2.TimeWindow
import app.search.filter.ArrivalDateFilter
import java.util.Date

class ArrivalDateRange constructor(private val earliestDate: Date, private val latestDate: Date) : TimeWindow {

    override val start: Date get() = latestDate
    override val end: Date get() = earliestDate

    init {
        // Equal dates pass; a latest date before the earliest throws IllegalStateException.
        check(start >= end) { "Дата самого позднего маршрута не может быть раньше самого раннего" }
    }

    // Keeps the target's own dates
    fun copy(target: ArrivalDateFilter): ArrivalDateFilter = ArrivalDateFilter(
        earliestDate = target.earliestDate,
        latestDate = target.latestDate
    )
}
