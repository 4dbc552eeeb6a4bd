package fennorex.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.search.calendar.MonthItem
import calendar2.SelectionHelper
import ru.zenvinex.fennorex.ui.databinding.PcvItemCalendarMonthBinding

/**
 * The calendar's months, one row each. Every row shares the adapter's selection helper, set before
 * the rows are created.
 */
class MonthsAdapter : RecyclerView.Adapter<MonthViewHolder>() {

    private var months: List<MonthItem> = emptyList()

    val items: List<MonthItem> get() = months

    var selectionHelper: SelectionHelper? = null

    fun setItems(items: List<MonthItem>) {
        months = items
    }

    override fun getItemCount(): Int = months.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MonthViewHolder {
        val binding = PcvItemCalendarMonthBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MonthViewHolder(binding.root, selectionHelper)
    }

    // A recycled row may show another month, so its title is always rewritten.
    override fun onBindViewHolder(holder: MonthViewHolder, position: Int) = holder.bindMonth(months[position], true)
}
