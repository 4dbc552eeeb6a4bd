/*
 * Shows one calendar day cell in a RecyclerView list. bind sets up the whole cell from a
 * LegacyDayItem, and updatePayload redraws only the views tied to the change keys it receives.
 * Offset items blank and disable the cell, while price items get their background and text colors
 * from DayColorResolver. A click passes the holder's current adapterPosition to the optional
 * listener.
 */
package calendar.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.calendar.view.DayColorResolver
import calendar.model.DayOffsetLegacyItem
import calendar.model.DayPriceLegacyItem
import calendar.model.LegacyDayItem
import calendar.res.CalendarStrings
import by.kirich1409.viewbindingdelegate.LazyViewBindingProperty
import ru.zenvinex.fennorex.ui.legacy.databinding.PcvItemCalendarDayLegacyBinding

class DayViewHolder(
    itemView: View,
    clickListener: ((adapterPosition: Int) -> Unit)?,
) : RecyclerView.ViewHolder(itemView) {
    /**
     * The binding is created from itemView on the first access to ui and then reused.
     */
    private val ui by LazyViewBindingProperty { viewHolder: RecyclerView.ViewHolder ->
        PcvItemCalendarDayLegacyBinding.bind(viewHolder.itemView)
    }

    init {
        // adapterPosition is read when the click happens, so a recycled or moved holder reports
        // its current position. With a null listener the click does nothing.
        itemView.setOnClickListener { clickListener?.invoke(adapterPosition) }
    }

    fun bind(day: LegacyDayItem) {
        with(itemView) {
            when (day) {
                is DayOffsetLegacyItem -> {
                    // INVISIBLE hides the cell but keeps its space in the layout, unlike GONE.
                    visibility = View.INVISIBLE
                    isEnabled = false
                }

                is DayPriceLegacyItem -> {
                    // Holders are reused, so a cell that was last hidden by an offset item must be
                    // made visible and enabled again here.
                    visibility = View.VISIBLE
                    isEnabled = true
                    setBackgroundResource(DayColorResolver.getWeekdayColor(day))
                    ui.dateText.text = day.number.toString()
                    ui.dateText.setTextColor(DayColorResolver.getDayTextColor(day, context))
                    // The price is hidden when the day is disabled or has no price. Otherwise
                    // PRICE_TEMPLATE is filled with the price value.
                    if (day.isDisabled || day.price == null) {
                        ui.priceText.visibility = View.INVISIBLE
                    } else {
                        ui.priceText.visibility = View.VISIBLE
                        ui.priceText.text = context.getString(CalendarStrings.PRICE_TEMPLATE, day.price)
                        ui.priceText.setTextColor(DayColorResolver.getDayHeaderColor(day, context))
                    }
                }
            }
        }
    }

    /**
     * Updates only the parts of the price day that are named in [changes].
     */
    fun updatePayload(day: LegacyDayItem, changes: List<String>) {
        with(itemView) {
            // Offset items ignore payload updates.
            if (day is DayPriceLegacyItem) {
                if (changes.contains("price")) {
                    // This repeats the price logic in bind, so a change in one place must be made
                    // in the other too.
                    if (day.isDisabled || day.price == null) {
                        ui.priceText.visibility = View.INVISIBLE
                    } else {
                        ui.priceText.visibility = View.VISIBLE
                        ui.priceText.text = context.getString(CalendarStrings.PRICE_TEMPLATE, day.price)
                        ui.priceText.setTextColor(DayColorResolver.getDayHeaderColor(day, context))
                    }
                }

                // "selectionState" resets all three colors, including the price color. That is why
                // "isLowPrice" is only checked in the else branch.
                if (changes.contains("selectionState")) {
                    setBackgroundResource(DayColorResolver.getWeekdayColor(day))
                    ui.dateText.setTextColor(DayColorResolver.getDayTextColor(day, context))
                    ui.priceText.setTextColor(DayColorResolver.getDayHeaderColor(day, context))
                } else if (changes.contains("isLowPrice")) {
                    ui.priceText.setTextColor(DayColorResolver.getDayHeaderColor(day, context))
                }
            }
        }
    }
}
