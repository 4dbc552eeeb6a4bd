package paymentdetails.segment

import adapter.AdapterDelegate
import adapter.CompositeAdapter
import adapter.DelegateList
import app.booking.order.OrderItem
import app.lists.ui.DefaultActions
import completeorder.items.PriceInfoViewHolder
import completeorder.items.SpacingViewHolder
import completeorder.items.TripSubtitleViewHolder
import completeorder.items.TripTitleBadgeViewHolder
import completeorder.items.TripTitleViewHolder
import resources.ItemLayouts

/**
 * Title trip rows reuse the trip-title layout but bind it with the badge holder;
 * AdditionalServiceTitle binds the same layout with the plain holder.
 */
private fun createQuinaryDelegate(): AdapterDelegate<Any, OrderItem.TitleTrip, DelegateList<OrderItem.TitleTrip, Any>> =
    AdapterDelegate(
        layout = ItemLayouts.tripTitle,
        clazz = OrderItem.TitleTrip::class.java,
        holder = { view, _ -> TripTitleBadgeViewHolder(view) },
        actions = DefaultActions.defaultAction()
    )

private fun createQuaternaryDelegate(): AdapterDelegate<Any, OrderItem.SubTitle, DelegateList<OrderItem.SubTitle, Any>> =
    AdapterDelegate(
        layout = ItemLayouts.tripSubtitle,
        clazz = OrderItem.SubTitle::class.java,
        holder = { view, _ -> TripSubtitleViewHolder(view) },
        actions = DefaultActions.defaultAction()
    )

private fun createTertiaryDelegate(): AdapterDelegate<Any, OrderItem.Spacing, DelegateList<OrderItem.Spacing, Any>> =
    AdapterDelegate(
        layout = ItemLayouts.spacing,
        clazz = OrderItem.Spacing::class.java,
        holder = { view, _ -> SpacingViewHolder(view) },
        actions = DefaultActions.defaultAction()
    )

private fun createSecondaryDelegate(): AdapterDelegate<Any, OrderItem.PriceInfo, DelegateList<OrderItem.PriceInfo, Any>> =
    AdapterDelegate(
        layout = ItemLayouts.priceInfo,
        clazz = OrderItem.PriceInfo::class.java,
        holder = { view, _ -> PriceInfoViewHolder(view) },
        actions = DefaultActions.defaultAction()
    )

/**
 * Shares ItemLayouts.tripTitle with the TitleTrip delegate, so the two rows differ only in the
 * holder and the matched class.
 */
private fun createPrimaryDelegate(): AdapterDelegate<Any, OrderItem.AdditionalServiceTitle, DelegateList<OrderItem.AdditionalServiceTitle, Any>> =
    AdapterDelegate(
        layout = ItemLayouts.tripTitle,
        clazz = OrderItem.AdditionalServiceTitle::class.java,
        holder = { view, _ -> TripTitleViewHolder(view) },
        actions = DefaultActions.defaultAction()
    )

/**
 * Builds one delegate per OrderItem row type, each matched by its class; an item type without a
 * delegate here has no binding in this adapter.
 */
fun createOrderItemsAdapter(): CompositeAdapter {
    return CompositeAdapter(
        createQuinaryDelegate(),
        createQuaternaryDelegate(),
        createPrimaryDelegate(),
        createSecondaryDelegate(),
        createTertiaryDelegate()
    )
}
