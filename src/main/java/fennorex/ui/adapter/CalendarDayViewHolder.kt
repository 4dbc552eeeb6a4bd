/*
 * Renders one calendar cell in a RecyclerView. Offset cells are hidden and disabled, while day
 * cells get a layered background, a day number and, when available, a price. bind redraws the
 * whole cell, and bindPayload redraws only the parts named by the change keys "price",
 * "selectionState" and "isLowPrice". The background is a LayerDrawable built from DayColors for
 * each selection state, with a 1dp inset on the top layer when the day is selected. Clicks report
 * the holder's adapter position to the optional listener.
 */
package fennorex.ui.adapter

import android.content.Context
import android.graphics.drawable.LayerDrawable
import android.view.View

import androidx.core.view.isInvisible
import androidx.recyclerview.widget.RecyclerView

import app.android.resources.ResourceHelper
import app.android.resources.createResourceHelperForView
import app.calendar.event.Result
import app.search.calendar.CalendarItem
import app.search.calendar.DayPriceItem
import app.search.calendar.DayState
import app.search.calendar.OffsetDay
import calendar2.DayColors

import by.kirich1409.viewbindingdelegate.LazyViewBindingProperty

import ru.zenvinex.fennorex.ui.databinding.PcvItemCalendarDayBinding

import ui.dimen.Dimen

class CalendarDayViewHolder(itemView: View, clickListener: ((Int) -> Unit)?) :
    RecyclerView.ViewHolder(itemView),
    ResourceHelper by ResourceHelper.createResourceHelperForView(itemView) {

    /**
     * The binding is created lazily from itemView on first access.
     */
    private val ui by LazyViewBindingProperty { viewHolder: RecyclerView.ViewHolder ->
        PcvItemCalendarDayBinding.bind(viewHolder.itemView)
    }

    init {
        // The position is read at click time, so it reflects where the holder currently sits. If
        // the listener is null, clicks do nothing.
        itemView.setOnClickListener { clickListener?.invoke(adapterPosition) }
    }

    /**
     * Converts 1dp to pixels once. Left is inset only for UNSELECTED_SINGLE and UNSELECTED_START,
     * and right only for UNSELECTED_SINGLE and UNSELECTED_END. Top and bottom are inset whenever
     * the state isSelectableSlot. For example, UNSELECTED_END with isSelectableSlot true gives (0,
     * inset, inset).
     */
    private fun calculateInsets(foregroundState: DayState): Triple<Int, Int, Int> {
        val inset = convert(Dimen.ofDp(1f))

        val left = when (foregroundState) {
            DayState.UNSELECTED_SINGLE, DayState.UNSELECTED_START -> inset
            else -> 0
        }

        val right = when (foregroundState) {
            DayState.UNSELECTED_SINGLE, DayState.UNSELECTED_END -> inset
            else -> 0
        }

        val vertical = when {
            !foregroundState.isSelectableSlot -> 0
            else -> inset
        }

        return Triple(left, right, vertical)
    }

    private fun hidePrice() {
        // Invisible rather than gone, so the cell keeps the label's space in the layout.
        ui.secondaryText.isInvisible = true
        ui.secondaryText.text = null
    }

    private fun updateBackground(
        item: DayPriceItem
    ) {
        val startState = item.selectionState.startState
        val endState = item.selectionState.endState

        // Layers are stacked bottom to top: the extra state (only when selected and extraState is
        // set), then start, then end. The end state is therefore always the top layer.
        val layers = if (item.isSelected && item.selectionState.extraState != null) {
            arrayOf(
                getDrawable(DayColors.colorForState(item.selectionState.extraState)),
                getDrawable(DayColors.colorForState(startState)),
                getDrawable(DayColors.colorForState(endState))
            )
        } else {
            arrayOf(
                getDrawable(DayColors.colorForState(startState)),
                getDrawable(DayColors.colorForState(endState))
            )
        }

        val drawable = LayerDrawable(layers)

        /**
         * Отступы вычисляем только для последнего слоя
         */
        if (item.isSelected) {
            // Insets come from endState and are applied only to selected days. Unselected days
            // draw every layer at full size.
            val (left, right, vertical) = calculateInsets(endState)
            drawable.setLayerInset(
                layers.lastIndex,
                left,
                vertical,
                right,
                vertical
            )
        }

        // A new drawable is built on every call and replaces the previous background.
        itemView.background = drawable
    }

    private fun showPrice(context: Context, item: DayPriceItem) {
        ui.secondaryText.isInvisible = false
        ui.secondaryText.text = context.getString(Result.priceFormat, item.price)
        ui.secondaryText.setTextColor(DayColors.dayLabelColor(item, context))
    }

    private fun updateTextColors(item: DayPriceItem, context: Context) {
        with(ui.primaryText) {
            setTextColor(DayColors.dayTextColor(item, context))
        }
        with(ui.secondaryText) {
            setTextColor(DayColors.dayLabelColor(item, context))
        }
    }

    fun bind(day: CalendarItem): Unit = with(itemView) {
        when (day) {
            is OffsetDay -> {
                isInvisible = true
                isEnabled = false
            }
            is DayPriceItem -> {
                // These are reset here because a recycled holder may last have shown an offset
                // cell.
                isInvisible = false
                isEnabled = true
                updateBackground(day)
                ui.primaryText.text = day.number.toString()
                ui.primaryText.setTextColor(DayColors.dayTextColor(day, context))
                // The price is shown only for available days with a non-null price. Otherwise it
                // is cleared, so a recycled cell never keeps an old price.
                if (!day.isUnavailable && day.price != null) {
                    showPrice(context, day)
                } else {
                    hidePrice()
                }
            }
        }
    }

    /**
     * This is a partial redraw driven by payload keys, and keys not checked below change nothing.
     * Offset cells ignore payloads.
     */
    fun bindPayload(day: CalendarItem, changes: List<String>): Unit = with(itemView) {
        when (day) {
            is OffsetDay -> Unit
            is DayPriceItem -> {
                when {
                    changes.contains("price") -> {
                        // Applies the same visibility rule as bind, duplicated here instead of
                        // calling showPrice and hidePrice.
                        if (day.isUnavailable || day.price == null) {
                            ui.secondaryText.isInvisible = true
                            ui.secondaryText.text = null
                        } else {
                            ui.secondaryText.isInvisible = false
                            ui.secondaryText.text = context.getString(Result.priceFormat, day.price)
                            ui.secondaryText.setTextColor(DayColors.dayLabelColor(day, context))
                        }
                    }
                }
                when {
                    // A selection change redraws the background and both text colours, and
                    // re-derives price visibility without rewriting the price text.
                    changes.contains("selectionState") -> {
                        updateBackground(day)
                        updateTextColors(day, context)
                        ui.secondaryText.isInvisible = day.isUnavailable || day.price == null
                    }
                    // This branch is reached only when "selectionState" is absent, because a when
                    // stops at its first match. In that case updateTextColors has already
                    // refreshed the label colour.
                    changes.contains("isLowPrice") -> {
                        ui.secondaryText.setTextColor(DayColors.dayLabelColor(day, context))
                    }
                }
            }
        }
    }
}
