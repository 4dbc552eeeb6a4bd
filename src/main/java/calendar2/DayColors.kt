/*
 * Picks colors for calendar day cells. colorForState returns a resource id chosen from a DayState
 * without resolving it. dayTextColor and dayLabelColor pick an id from a day's flags and turn it
 * into a color int through the given context.
 */
package calendar2

import android.content.Context
import androidx.core.content.ContextCompat
import app.calendar.event.DayColorRes
import app.calendar.event.RouteInfo
import app.search.calendar.DayPriceItem
import app.search.calendar.DayState

object DayColors {

    private fun resolveColor(id: Int, context: Context): Int {
        return ContextCompat.getColor(context, id)
    }

    fun colorForState(selectionState: DayState): Int = when (selectionState) {
        DayState.SELECTED_SINGLE -> RouteInfo.day_selected_single
        DayState.SELECTED_START -> RouteInfo.day_selected_start
        DayState.SELECTED_END -> RouteInfo.day_selected_end
        DayState.SELECTED_RANGE -> RouteInfo.day_selected_range
        // Unselected and disabled states of the same shape share one resource, so disabling
        // changes nothing here.
        DayState.UNSELECTED_SINGLE,
        DayState.DISABLE_SINGLE -> RouteInfo.day_unselected_single
        DayState.UNSELECTED_START,
        DayState.DISABLE_START -> RouteInfo.day_unselected_start
        DayState.UNSELECTED_RANGE,
        DayState.DISABLE_RANGE -> DayColorRes.range_background
        DayState.UNSELECTED_END,
        DayState.DISABLE_END -> RouteInfo.day_unselected_end
        DayState.AVAILABLE,
        DayState.DISABLE -> DayColorRes.day_background
    }

    fun dayTextColor(day: DayPriceItem, context: Context): Int {
        // The first matching flag wins, so an unavailable day keeps the unavailable color even
        // when it is selected or in range.
        val colorRes = when {
            day.isUnavailable -> DayColorRes.day_text_unavailable
            day.isSelected -> DayColorRes.day_text
            day.isInRange -> DayColorRes.day_in_range
            else -> DayColorRes.day_text
        }
        return resolveColor(colorRes, context)
    }

    fun dayLabelColor(day: DayPriceItem, context: Context): Int {
        // Selection and range take priority over low price, so a selected low-price day gets the
        // plain label color.
        val colorRes = when {
            day.isSelected -> DayColorRes.day_label
            day.isInRange -> DayColorRes.day_in_range
            day.isLowPrice -> DayColorRes.day_label_low_price
            else -> DayColorRes.day_label
        }
        return resolveColor(colorRes, context)
    }
}
