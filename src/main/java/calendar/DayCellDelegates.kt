/*
 * Builds the delegate that draws DayCell items in the day layout. On each bind it shows the
 * day-of-month number, picks a text colour from the enabled flag and selection state, and picks a
 * background from the selection state alone. Clicks reach the caller's callback only for enabled
 * days.
 */
package calendar

import android.widget.TextView
import app.ui.colors.getColor
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateLayoutContainer
import app.core.DelegateItem
import app.core.dayOfMonth
import app.core.toCalendar
import ru.zenvinex.core.android.R
import ru.zenvinex.core.android.databinding.CoreViewCalendarDayItemBinding
import app.lists.ui.setOnItemClickListener
import calendar.model.DaySelection
import selection.DaySelectionHelper

internal object DayCellDelegates {

    fun createDelegate(
        onDayClick: (DayCell) -> Unit
    ): AdapterDelegate<List<DelegateItem<*>>> = adapterDelegateLayoutContainer<DayCell, DelegateItem<*>>(
        R.layout.core_view_calendar_day_item,
        { item, _, _ -> item is DayCell }
    ) {
        // The binding is made once per view holder, while bind runs again for every item the
        // holder shows.
        val binding = CoreViewCalendarDayItemBinding.bind(itemView)
        setOnItemClickListener {
            // A click on a disabled day is dropped here, so the callback never sees disabled days.
            if (item.isEnabled) {
                onDayClick(item)
            }
        }
        bind {
            with(binding.dayText) {
                text = item.date.toCalendar().dayOfMonth().toString()
                applyColorResource(resolveTextColorRes(item))
            }

            // Both text colour and background are set on every bind, so a reused view never keeps
            // the look of an earlier day.
            itemView.setBackgroundResource(
                resolveBackgroundRes(item)
            )
        }
    }

    private fun TextView.applyColorResource(colorRes: Int) {
        setTextColor(getColor(context, colorRes))
    }

    /**
     * Single, start and end selections use shaped drawables, while unselected and in-range days
     * use flat colours; setBackgroundResource takes either kind.
     */
    private fun resolveBackgroundRes(item: DayCell): Int = when (item.selectionState) {
        DaySelection.UNSELECTED -> R.color.calendar_day_unselected_background
        DaySelection.SELECTED_SINGLE -> R.drawable.calendar_day_selected_single_background
        DaySelection.SELECTED_START -> R.drawable.calendar_day_selected_start_background
        DaySelection.SELECTED_END -> R.drawable.calendar_day_selected_end_background
        DaySelection.SELECTED_RANGE -> R.color.calendar_day_range_background
    }

    /**
     * Disabled is checked first, so a day that is both disabled and selected still gets the
     * disabled text colour.
     */
    private fun resolveTextColorRes(item: DayCell): Int = when {
        !item.isEnabled -> R.color.calendar_day_disabled_text
        DaySelectionHelper.isSelectedState(item.selectionState) -> R.color.calendar_day_selected_text
        else -> R.color.calendar_day_text
    }
}
