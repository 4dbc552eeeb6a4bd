package ru.zenvinex.core.main.model

import java.util.Date

/**
 * Converts date selection to a pair of start and end dates.
 */
fun CalendarSelection.toPair(): Pair<Date?, Date?> {
	// A single selection has no end date, so the pair's second element is always null.
	return when (this) {
		is CalendarSelection.Single -> date to null
		is CalendarSelection.Interval -> startDate to endDate
	}
}
