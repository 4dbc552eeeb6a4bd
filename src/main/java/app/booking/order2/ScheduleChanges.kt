package app.booking.order2

import ru.zenvinex.api.booking.model.ScheduleChange

import zf.n0

/**
 * Drops entries with no data; gives null instead of an empty list.
 */
fun List<ScheduleChange?>.nonNullScheduleChanges(): List<ScheduleChange>? =
    filter { it?.data != null }
        .n0()
        .takeIf(List<*>::isNotEmpty)
