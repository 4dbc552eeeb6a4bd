package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import calendar.holders.DayViewHolder
import calendar.model.LegacyDayItem
import ru.zenvinex.fennorex.ui.legacy.databinding.PcvItemCalendarDayLegacyBinding

/**
 * The cells of one price calendar month: the blank before its first day, then its days. A cell's
 * id is its day's sortKey, so ids stay stable across months.
 */
class DaysAdapter : RecyclerView.Adapter<DayViewHolder>() {

    var items: List<LegacyDayItem> = emptyList()

    private var onDayClick: ((Int) -> Unit)? = null

    fun setOnDayClickListener(listener: (Int) -> Unit) {
        onDayClick = listener
    }

    override fun getItemCount(): Int = items.size

    override fun getItemId(position: Int): Long = items[position].sortKey.toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DayViewHolder {
        val binding = PcvItemCalendarDayLegacyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DayViewHolder(binding.root) { position -> onDayClick?.invoke(position) }
    }

    override fun onBindViewHolder(holder: DayViewHolder, position: Int) = holder.bind(items[position])
}
