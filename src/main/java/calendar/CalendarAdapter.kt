/*
 * Builds one list adapter from month, day and empty-cell delegates; only the day delegate receives
 * the click callback.
 */
package calendar

import app.core.DelegateItem
import app.lists.ui.ListDelegateAdapter

internal class CalendarAdapter(
    onDayClick: (DayCell) -> Unit
) : ListDelegateAdapter<DelegateItem<*>>(
    MonthCellDelegates.createMonthCellDelegate(),
    DayCellDelegates.createDelegate(onDayClick),
    EmptyCellDelegates.createEmptyCellDelegate()
)
