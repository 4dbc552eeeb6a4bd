package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.calendar.view.DaySelectionState
import calendar.holders.MonthViewHolder
import calendar.model.MonthLegacy
import ru.zenvinex.fennorex.ui.legacy.databinding.PcvItemCalendarMonthLegacyBinding

/**
 * The months of the price calendar, one row each. Every month's days share the adapter's selection
 * helper, set before the rows are created.
 */
class PriceCalendarAdapter : RecyclerView.Adapter<MonthViewHolder>() {

    var items: List<MonthLegacy> = emptyList()

    var selectionHelper: DaySelectionState? = null

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MonthViewHolder {
        val binding = PcvItemCalendarMonthLegacyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MonthViewHolder(binding.root, selectionHelper)
    }

    // A recycled row may show another month, so its title is always rewritten.
    override fun onBindViewHolder(holder: MonthViewHolder, position: Int) = holder.bind(items[position], true)
}
