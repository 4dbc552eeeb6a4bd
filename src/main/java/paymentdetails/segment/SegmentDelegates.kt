/*
 * Builds the list adapter for order items by pairing each of five OrderItem types with a layout
 * and a view holder. Each private factory returns a fresh AdapterDelegate that uses the default
 * action dispatcher. createOrderItemsAdapter hands all five to one CompositeAdapter, and each
 * delegate is keyed by the itemClass it is given.
 */
package paymentdetails.segment

import adapter.AdapterDelegate
import adapter.CompositeAdapter
import adapter.AsyncItemViewHolder as DelegateList
import app.booking.order.OrderItem
import app.lists.ui.DefaultActions
import completeorder.items.PriceInfoViewHolder
import completeorder.items.SpacingViewHolder
import completeorder.items.TripSubtitleViewHolder
import completeorder.items.TripTitleBadgeViewHolder
import completeorder.items.TripTitleViewHolder
import resources.ItemLayouts

/**
 * Shares the tripTitle layout with the AdditionalServiceTitle delegate below but binds through
 * TripTitleBadgeViewHolder, so the two item types differ only in holder code.
 */
private fun createQuinaryDelegate(): AdapterDelegate<Any, OrderItem.TitleTrip, DelegateList<OrderItem.TitleTrip, Any>> =
    AdapterDelegate(
        itemLayoutRes = ItemLayouts.tripTitle,
        itemClass = OrderItem.TitleTrip::class.java,
        holderFactory = { view, _ -> TripTitleBadgeViewHolder(view) },
        actionDispatcher = DefaultActions.defaultAction()
    )

private fun createQuaternaryDelegate(): AdapterDelegate<Any, OrderItem.SubTitle, DelegateList<OrderItem.SubTitle, Any>> =
    AdapterDelegate(
        itemLayoutRes = ItemLayouts.tripSubtitle,
        itemClass = OrderItem.SubTitle::class.java,
        holderFactory = { view, _ -> TripSubtitleViewHolder(view) },
        actionDispatcher = DefaultActions.defaultAction()
    )

private fun createTertiaryDelegate(): AdapterDelegate<Any, OrderItem.Spacing, DelegateList<OrderItem.Spacing, Any>> =
    AdapterDelegate(
        itemLayoutRes = ItemLayouts.spacing,
        itemClass = OrderItem.Spacing::class.java,
        holderFactory = { view, _ -> SpacingViewHolder(view) },
        actionDispatcher = DefaultActions.defaultAction()
    )

private fun createSecondaryDelegate(): AdapterDelegate<Any, OrderItem.PriceInfo, DelegateList<OrderItem.PriceInfo, Any>> =
    AdapterDelegate(
        itemLayoutRes = ItemLayouts.priceInfo,
        itemClass = OrderItem.PriceInfo::class.java,
        holderFactory = { view, _ -> PriceInfoViewHolder(view) },
        actionDispatcher = DefaultActions.defaultAction()
    )

/**
 * Uses the same tripTitle layout as the TitleTrip delegate, so a change to that layout affects
 * both item types.
 */
private fun createPrimaryDelegate(): AdapterDelegate<Any, OrderItem.AdditionalServiceTitle, DelegateList<OrderItem.AdditionalServiceTitle, Any>> =
    AdapterDelegate(
        itemLayoutRes = ItemLayouts.tripTitle,
        itemClass = OrderItem.AdditionalServiceTitle::class.java,
        holderFactory = { view, _ -> TripTitleViewHolder(view) },
        actionDispatcher = DefaultActions.defaultAction()
    )

/**
 * Builds new delegate objects on every call, so separate calls return adapters that share no
 * delegate instances. The arguments are not passed in the order their factory names suggest.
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
