/*
 * Shows one month as a title plus a days view (ui.month). The days view gets the month's days on
 * each bind and the shared selection helper once, at construction. Only the first month shows a
 * title.
 */
package calendar.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.calendar.view.DaySelectionState
import app.calendar.view.formatDate
import app.calendar.view.parseDate
import calendar.model.MonthLegacy
import by.kirich1409.viewbindingdelegate.LazyViewBindingProperty
import java.util.Locale
import ru.zenvinex.fennorex.ui.legacy.databinding.PcvItemCalendarMonthLegacyBinding

class MonthViewHolder(
    itemView: View,
    selectionHelper: DaySelectionState?
) : RecyclerView.ViewHolder(itemView) {
    private val ui by LazyViewBindingProperty { viewHolder: RecyclerView.ViewHolder ->
        PcvItemCalendarMonthLegacyBinding.bind(viewHolder.itemView)
    }

    init {
        ui.month.selectionHelper = selectionHelper
    }

    fun bind(month: MonthLegacy, isFirstMonth: Boolean) {
        if (isFirstMonth) {
            // The title comes from the first price day's date, parsed as yyyy-MM-dd. The !! below
            // throws if parsing gives null.
            val date = month.findFirstDayPrice().date.parseDate("yyyy-MM-dd")
            // "LLLL" gives the standalone month name. Its first letter is capitalized in the
            // default locale.
            ui.monthTitle.text =
                date!!.formatDate("LLLL yyyy").replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
        } else {
            // The title is cleared because a reused holder may still show an earlier title.
            ui.monthTitle.text = ""
        }
        ui.month.setDays(month.days)
    }
}
