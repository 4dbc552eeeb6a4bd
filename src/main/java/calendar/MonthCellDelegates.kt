/*
 * Builds the delegate that draws MonthCell items as a header, showing the month name and year
 * formatted through DateUtils with the pattern LLLL yyyy.
 */
package calendar

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateLayoutContainer
import app.core.DateUtils
import app.core.DelegateItem
import java.util.Locale
import ru.zenvinex.core.android.R
import ru.zenvinex.core.android.databinding.CoreViewCalendarMonthItemBinding

internal object MonthCellDelegates {

    fun createMonthCellDelegate(): AdapterDelegate<List<DelegateItem<*>>> = adapterDelegateLayoutContainer<MonthCell, DelegateItem<*>>(
        R.layout.core_view_calendar_month_item,
        { item, _, _ -> item is MonthCell }
    ) {
        // The binding is made once per view holder; bind then sets the title for each item shown.
        val binding = CoreViewCalendarMonthItemBinding.bind(itemView)
        bind {
            // Standalone month names may start lowercase, so the first letter is title-cased.
            binding.monthTitle.text = with(DateUtils) { item.date.format("LLLL yyyy") }
                .replaceFirstChar {
                    // Title-casing uses the default locale; a first character that is already
                    // uppercase or is not a letter is kept unchanged.
                    if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
                }
        }
    }
}
