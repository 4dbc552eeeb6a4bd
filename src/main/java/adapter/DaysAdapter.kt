package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.search.calendar.CalendarItem
import fennorex.ui.adapter.CalendarDayViewHolder
import ru.zenvinex.fennorex.ui.databinding.PcvItemCalendarDayBinding

/**
 * The cells of one calendar month: the blank before its first day, then its days. A cell's id is
 * its place in the month.
 */
class DaysAdapter : RecyclerView.Adapter<CalendarDayViewHolder>() {

    var items: List<CalendarItem> = emptyList()
        private set

    private var onDayClick: ((Int) -> Unit)? = null

    fun setDayClickListener(listener: (Int) -> Unit) {
        onDayClick = listener
    }

    fun submitItems(days: List<CalendarItem>) {
        items = days
    }

    override fun getItemCount(): Int = items.size

    override fun getItemId(position: Int): Long = items[position].index.toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CalendarDayViewHolder {
        val binding = PcvItemCalendarDayBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CalendarDayViewHolder(binding.root) { position -> onDayClick?.invoke(position) }
    }

    override fun onBindViewHolder(holder: CalendarDayViewHolder, position: Int) = holder.bind(items[position])

    // Each payload is the list of changed fields the diff callback gives.
    override fun onBindViewHolder(holder: CalendarDayViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            holder.bind(items[position])
        } else {
            holder.bindPayload(items[position], payloads.flatMap { it as List<*> }.map { it.toString() })
        }
    }
}
