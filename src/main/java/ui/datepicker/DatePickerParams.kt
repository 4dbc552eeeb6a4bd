/*
 * Settings for showDatePicker: texts, confirm and subtitle callbacks, delete-button flag and date
 * bounds.
 */
package ui.datepicker

import java.util.Date

class DatePickerParams(
  val title: String?,
  val subtitle: String?,
  val onDateConfirmed: ((Date?) -> Unit)?,
  val onNeedSubtitleChanged: ((Date) -> String?)?,
  val isDeleteButtonVisible: Boolean,
  val dateParams: DateRange?
)
