/*
 * A narrower adapter that has only the navigation-direction and order-item delegates, with no
 * delegate for airline cards or the notification switch row.
 */
package app.adapters

import airlines.AirlinesRepo
import app.core.DelegateItem
import app.lists.ui.ListDelegateAdapter
import orders.OrderAdapterItem

class AirlinesOrderAdapter(
    airlinesRepo: AirlinesRepo,
    onOrderItemClick: (OrderAdapterItem) -> Unit
) : ListDelegateAdapter<DelegateItem<*>>(
    navigationDirectionDelegate(
        onOrderItemClick, airlinesRepo
    ),
    orderItemDelegate(
        onOrderItemClick
    )
)
