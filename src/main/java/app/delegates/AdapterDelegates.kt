/*
 * Builds the composite list adapter for a payment-details list. Each of the four private factories
 * pairs one ServiceListItem subtype with a layout id and a view holder constructor, and all of
 * them share DefaultActions.defaultAction(). createDelegateManager hands a fresh set of these
 * delegates to CompositeAdapter.
 */
package app.delegates

import adapter.AdapterDelegate
import adapter.AsyncItemViewHolder
import adapter.CompositeAdapter
import app.lists.ui.DefaultActions
import paymentdetails.holder.AdditionalServiceSubtitleViewHolder
import paymentdetails.holder.InfoPriceViewHolder
import paymentdetails.holder.SpacingViewHolder
import paymentdetails.holder.TotalPriceViewHolder
import payment.details.state.ServiceListItem
import ui.layout.LayoutIds

/**
 * The holder lambda ignores its second argument and builds the holder from the view alone. Group
 * titles are handled only here, not by the compact set.
 */
private fun createFirstDelegate() = AdapterDelegate<Any, ServiceListItem.AdditionalServiceGroupTitle, AsyncItemViewHolder<ServiceListItem.AdditionalServiceGroupTitle, Any>>(
        LayoutIds.groupTitle, ServiceListItem.AdditionalServiceGroupTitle::class.java, { view, _ -> AdditionalServiceSubtitleViewHolder(view) },
        DefaultActions.defaultAction()
)

private fun createSecondDelegate() = AdapterDelegate<Any, ServiceListItem.PaymentDetailsListItem, AsyncItemViewHolder<ServiceListItem.PaymentDetailsListItem, Any>>(
        LayoutIds.priceInfo,  ServiceListItem.PaymentDetailsListItem::class.java, { view, _ -> InfoPriceViewHolder(view) },
        DefaultActions.defaultAction()
)

private fun createThirdDelegate() = AdapterDelegate<Any, ServiceListItem.SpacingListItem, AsyncItemViewHolder<ServiceListItem.SpacingListItem, Any>>(
        LayoutIds.spacing,  ServiceListItem.SpacingListItem::class.java, { view, _ -> SpacingViewHolder(view) },
        DefaultActions.defaultAction()
)

private fun createFourthDelegate() = AdapterDelegate<Any, ServiceListItem.TotalPaymentDetailsListItem, AsyncItemViewHolder<ServiceListItem.TotalPaymentDetailsListItem, Any>>(
        LayoutIds.totalPrice,  ServiceListItem.TotalPaymentDetailsListItem::class.java, { view, _ -> TotalPriceViewHolder(view) },
        DefaultActions.defaultAction()
)

/**
 * Each call constructs new delegate instances, so two adapters never share a delegate object. The
 * delegates are passed in the order first, second, fourth, third.
 */
fun createDelegateManager(): CompositeAdapter {
    return CompositeAdapter(createFirstDelegate(), createSecondDelegate(),
            createFourthDelegate(), createThirdDelegate())
}
