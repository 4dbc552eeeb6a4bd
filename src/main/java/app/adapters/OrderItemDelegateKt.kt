/*
 * Builds the adapter delegate for a single OrderItem row. On each bind it wires the click target,
 * then fills the colored status and the numbered title. The status uses the same formatter and the
 * same four inputs as the direction card's header.
 */
package app.adapters

import android.widget.TextView
import app.core.DelegateItem
import app.ids2.FragmentLayouts
import app.ids2.StringIds
import app.ids2.ViewIds
import app.ui.colors.getColorCompat
import booking.status.BookingStatusFormatter
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateLayoutContainerViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateLayoutContainer
import orders.OrderAdapterItem
import orders.OrderItem
import ru.zenvinex.core.main.model.OrderCategory

fun orderItemDelegate(onOrderItemClick: (OrderAdapterItem) -> Unit): AdapterDelegate<List<DelegateItem<*>>> {
    return adapterDelegateLayoutContainer<OrderItem, DelegateItem<*>>(FragmentLayouts.orderItemType) {
        bind {
            onItemClick(item, onOrderItemClick)
            bindStatus(item)
            bindTitle(item)
        }
    }
}

private fun AdapterDelegateLayoutContainerViewHolder<OrderItem>.bindTitle(item: OrderItem) {
    // The order number is the only argument to the title format string.
    itemView.findViewById<TextView>(ViewIds.titleText)!!.text = itemView.context.getString(
        StringIds.orderItemTitleFormat,
        item.orderNumber,
    )
}

private fun AdapterDelegateLayoutContainerViewHolder<OrderItem>.bindStatus(item: OrderItem) {
    val statusText = itemView.findViewById<TextView>(ViewIds.orderStatusText)!!
    statusText.text = BookingStatusFormatter.getStatusText(context, item)
    val tone = BookingStatusFormatter.getStatusTone(
        actionKey = item.status,
        isOrderExpired = with(BookingStatusFormatter) { item.hasExpiredSegment() },
        isOrderArchived = item.category == OrderCategory.ARCHIVED.key,
        hasScheduleChanges = item.hasPriorityStatus,
    )
    statusText.setTextColor(context.getColorCompat(tone))
}

private fun AdapterDelegateLayoutContainerViewHolder<OrderItem>.onItemClick(item: OrderItem, onOrderItemClick: (OrderAdapterItem) -> Unit) {
    // The listener is reassigned on every bind so a recycled holder reports its current item.
    // Clicks register only on the clickTarget view, not the whole row.
    itemView.findViewById<TextView>(ViewIds.clickTarget)!!.setOnClickListener {
        onOrderItemClick(item)
    }
}
