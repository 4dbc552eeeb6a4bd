/*
 * Builds a reduced payment-details composite adapter that covers price rows, total rows and
 * spacing rows but has no delegate for group titles. Each private factory pairs a ServiceListItem
 * subtype with its layout id and view holder, using the same default action.
 */
package app.delegates

import adapter.AdapterDelegate
import adapter.AsyncItemViewHolder
import adapter.CompositeAdapter
import app.lists.ui.DefaultActions
import paymentdetails.holder.InfoPriceViewHolder
import paymentdetails.holder.SpacingViewHolder
import paymentdetails.holder.TotalPriceViewHolder
import payment.details.state.ServiceListItem
import ui.layout.LayoutIds

/**
 * New delegates are built on every call and passed in the same relative order as in
 * createDelegateManager, minus the title delegate.
 */
fun createCompactDelegateManager(): CompositeAdapter {
    return CompositeAdapter(createCompactSecondDelegate(),
            createCompactFourthDelegate(), createCompactThirdDelegate())
}

/**
 * This duplicates the configuration of createSecondDelegate, so a change to one must be repeated
 * in the other.
 */
private fun createCompactSecondDelegate() = AdapterDelegate<Any, ServiceListItem.PaymentDetailsListItem, AsyncItemViewHolder<ServiceListItem.PaymentDetailsListItem, Any>>(
        LayoutIds.priceInfo,  ServiceListItem.PaymentDetailsListItem::class.java, { view, _ -> InfoPriceViewHolder(view) },
        DefaultActions.defaultAction()
)

private fun createCompactFourthDelegate() = AdapterDelegate<Any, ServiceListItem.TotalPaymentDetailsListItem, AsyncItemViewHolder<ServiceListItem.TotalPaymentDetailsListItem, Any>>(
        LayoutIds.totalPrice,  ServiceListItem.TotalPaymentDetailsListItem::class.java, { view, _ -> TotalPriceViewHolder(view) },
        DefaultActions.defaultAction()
)

private fun createCompactThirdDelegate() = AdapterDelegate<Any, ServiceListItem.SpacingListItem, AsyncItemViewHolder<ServiceListItem.SpacingListItem, Any>>(
        LayoutIds.spacing,  ServiceListItem.SpacingListItem::class.java, { view, _ -> SpacingViewHolder(view) },
        DefaultActions.defaultAction()
)
