/*
 * Builds the airline screen list adapter from four delegates. Both order-related delegates share
 * one click callback, and the notification row reports switch clicks through its own callback.
 */
package app.adapters

import airlines.AirlinesRepo
import app.core.DelegateItem
import app.lists.ui.ListDelegateAdapter
import orders.OrderAdapterItem

class AirlinesAdapter(
    airlinesRepo: AirlinesRepo,
    onOrderItemClick: (OrderAdapterItem) -> Unit,
    onNotificationSwitcherCheck: () -> Unit
) : ListDelegateAdapter<DelegateItem<*>>(
    navigationDirectionDelegate(
        onOrderItemClick, airlinesRepo
    ),
    orderItemDelegate(
        onOrderItemClick
    ),
    AirlineDelegates.createAirlineDelegate(),
    NotificationDelegates.createNotificationDelegate(onNotificationSwitcherCheck)
)
