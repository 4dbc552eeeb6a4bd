package ru.zenvinex.core.main.model

import java.io.Serializable
import java.util.Date

/**
 * Represents date selection in a calendar.
 */
sealed class CalendarSelection : Serializable {

	/**
	 * Interval selection with a start and an end date.
	 *
	 * @param startDate a start date of the interval
	 * @param endDate an end date of the interval
	 */
	data class Interval(
		val startDate: Date?,
		val endDate: Date?,
	) : CalendarSelection()

	/**
	 * Single date selection.
	 *
	 * @param date a selected date
	 */
	data class Single(
		val date: Date?,
	) : CalendarSelection()
}
