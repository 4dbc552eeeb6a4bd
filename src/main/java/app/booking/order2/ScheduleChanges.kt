/*
 * Keeps the schedule changes that are non-null and have non-null data, and returns null instead of
 * an empty list.
 */
package app.booking.order2

import ru.zenvinex.api.booking.model.ScheduleChange


fun List<ScheduleChange?>.nonNullScheduleChanges(): List<ScheduleChange>? =
    filter { it?.data != null }
        .filterNotNull()
        .takeIf(List<*>::isNotEmpty)
