/*
 * Builds a list adapter delegate that renders an OrderDirectionItem as one card with a summary
 * line, a colored booking status and one OrderDirectionView per direction. The public factory
 * hands off to buildDelegate, whose bind block fills the summary, then runs bindHeader and then
 * bindDirections. isComplex decides both the summary text and whether each direction row shows its
 * own route label.
 */
package app.adapters

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import airlines.AirlinesRepo
import app.core.DelegateItem
import app.ids2.FragmentLayouts
import app.ids2.StringIds
import app.ids2.ViewIds
import app.lists.ui.setOnItemClickListener
import app.ui.colors.getColorCompat
import booking.status.BookingStatusFormatter
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateLayoutContainerViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateLayoutContainer
import orders.OrderDirectionItem
import ru.zenvinex.core.main.model.OrderCategory

fun navigationDirectionDelegate(onItemClick: (OrderDirectionItem) -> Unit, airlinesRepo: AirlinesRepo): AdapterDelegate<List<DelegateItem<*>>> {
    return buildDelegate(onItemClick, airlinesRepo)
}

private fun buildDelegate(onItemClick: (OrderDirectionItem) -> Unit, airlinesRepo: AirlinesRepo): AdapterDelegate<List<DelegateItem<*>>> {
    return adapterDelegateLayoutContainer<OrderDirectionItem, DelegateItem<*>>(FragmentLayouts.orderDirectionType) {
        setOnItemClickListener(onItemClick)
        bind {
            val infoText = itemView.findViewById<TextView>(ViewIds.infoText)!!
            // The summary depends on isComplex. A complex item gets the fixed subtitle. Otherwise
            // the item-level city names fill the route format.
            if (isComplex(item)) {
                infoText.text = context.getString(StringIds.singleSegmentSubtitle)
            } else {
                infoText.text = context.getString(
                    StringIds.directionTitleFormat,
                    item.arrivalCityName,
                    item.departureCityName,
                )
            }
            bindHeader(item)
            bindDirections(item, airlinesRepo)
        }
    }
}

private fun AdapterDelegateLayoutContainerViewHolder<OrderDirectionItem>.bindDirections(
    item: OrderDirectionItem,
    airlinesRepo: AirlinesRepo,
) {
    val container = itemView.findViewById<LinearLayout>(ViewIds.directionsContainer)!!
    // Rows are rebound in place when the recycled container already holds exactly one child per
    // direction. A count mismatch clears and rebuilds every row, for example a 2-direction item
    // landing in a holder last used for 3. The reuse path casts each child to OrderDirectionView,
    // so the container must hold only such views.
    if (item.directions.size == container.childCount) {
        repeat(container.childCount) { i ->
            val child = container.getChildAt(i)
            if (child != null) {
                (child as OrderDirectionView).bind(
                    direction = item.directions[i],
                    hasLabel = isComplex(item),
                    airlinesRepo = airlinesRepo,
                )
            }
        }
    } else {
        container.removeAllViews()
        item.directions.forEach { direction ->
            val view = OrderDirectionView(context).apply {
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                )
                bind(
                    direction = direction,
                    hasLabel = isComplex(item),
                    airlinesRepo = airlinesRepo,
                )
            }
            container.addView(view)
        }
    }
}

private fun AdapterDelegateLayoutContainerViewHolder<OrderDirectionItem>.bindHeader(item: OrderDirectionItem) {
    val statusText = itemView.findViewById<TextView>(ViewIds.directionStatusText)!!
    statusText.text = BookingStatusFormatter.getStatusText(context, item)
    // The color comes from the status key plus three flags: an expired segment, the archived
    // category, and the priority status, which is passed as schedule changes.
    val tone = BookingStatusFormatter.getStatusTone(
        actionKey = item.status,
        isOrderExpired = with(BookingStatusFormatter) { item.hasExpiredSegment() },
        isOrderArchived = item.category == OrderCategory.ARCHIVED.key,
        hasScheduleChanges = item.hasPriorityStatus,
    )
    statusText.setTextColor(context.getColorCompat(tone))
}

// Two directions ending in the item's destination city are not treated as complex.
private fun isComplex(item: OrderDirectionItem): Boolean {
    // last() needs at least one direction, and an empty list throws. With 1 direction the item is
    // never complex. With 2 it is complex only if the second direction does not arrive in
    // item.arrivalCityName. With 3 or more it is always complex.
    val lastArrivalCityName = item.directions.last().getArrivalCityName()
    if (item.arrivalCityName != lastArrivalCityName || item.directions.size != 2) {
        if (item.directions.size > 1) {
            return true
        }
    }
    return false
}
