/*
 * Wraps the earliest and latest departure dates as a DateWindow. from returns the latest date and
 * until returns the earliest. Construction fails if the latest date precedes the earliest.
 */
package search.filter

import app.booking2.DateWindow
import app.search.filter.DepartureDateFilter
import java.util.Date

class DepartureDateRange constructor(private val earliestDate: Date, private val latestDate: Date) : DateWindow {

    override val from: Date get() = latestDate
    override val until: Date get() = earliestDate

    init {
        // Equal dates pass; a latest date before the earliest throws IllegalStateException.
        check(from >= until) { "Дата самого позднего маршрута не может быть раньше самого раннего" }
    }

    // Keeps the target's own dates
    fun copy(target: DepartureDateFilter): DepartureDateFilter = DepartureDateFilter(
        earliestDate = target.earliestDate,
        latestDate = target.latestDate
    )
}
