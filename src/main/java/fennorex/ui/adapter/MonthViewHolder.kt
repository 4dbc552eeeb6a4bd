/*
 * Binds a month block: a title taken from the first priced day's date, and a month view that draws
 * the days using the selection helper passed in.
 */
package fennorex.ui.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import app.search.calendar.MonthItem
import calendar2.SelectionHelper
import calendar2.formatDate
import calendar2.parseDate

import java.util.Locale

import by.kirich1409.viewbindingdelegate.LazyViewBindingProperty

import ru.zenvinex.fennorex.ui.databinding.PcvItemCalendarMonthBinding

class MonthViewHolder(
    itemView: View,
    selectionHelper: SelectionHelper?
) : RecyclerView.ViewHolder(itemView) {

    private val ui: PcvItemCalendarMonthBinding by LazyViewBindingProperty { viewHolder: RecyclerView.ViewHolder ->
        PcvItemCalendarMonthBinding.bind(viewHolder.itemView)
    }

    init {
        ui.monthView.apply {
            // The helper is set once at construction, so every later bind reuses it.
            this.selectionHelper = selectionHelper
        }
    }

    fun bindMonth(month: MonthItem, isNewMonth: Boolean) = with(ui) {
        // The title is rebuilt only when isNewMonth is true, while the days are refreshed on every
        // call. "LLLL" gives the stand-alone month name, and its first letter is capitalised for
        // locales that write it in lower case.
        if (isNewMonth) {
            val date = month.firstPriceDay.isoDate.parseDate("yyyy-MM-dd")
            monthTitle.text = date.formatDate("LLLL yyyy")
                .replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
        }
        monthView.setDays(month.days)
    }
}
