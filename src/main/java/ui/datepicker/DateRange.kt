/*
 * Optional minimum, maximum and initial date for the date picker dialog.
 */
package ui.datepicker

import java.util.Date

class DateRange(
  val minDate: Date?,
  val maxDate: Date?,
  val dateToSet: Date?
)
