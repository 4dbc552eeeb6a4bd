/*
 * Supplies the delegate for the notification switch row. It matches SwitchItem, sets the switch
 * from the item's subscribe-in-progress flag on each bind, and forwards row clicks to a callback
 * supplied by the adapter.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import app.core.DelegateItem
import app.ids2.FragmentLayouts
import app.ids2.ViewIds
import changes.SwitchItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegate

object NotificationDelegates {

    fun createNotificationDelegate(onNotificationSwitcherCheck: () -> Unit): AdapterDelegate<List<DelegateItem<*>>> {
        return adapterDelegate<SwitchItem, DelegateItem<*>>(
            FragmentLayouts.notification,
            { item, _, _ ->
                item is SwitchItem
            },
            block = {
                // The switch state is taken from item again on every bind, so a recycled row shows
                // the current state.
                bind {
                    // The non-null assertion makes a layout that lacks the switch id fail at bind
                    // time with a NullPointerException.
                    val view = itemView.findViewById<SwitchCompat>(ViewIds.notificationSwitcher)!!
                    view.isChecked = item.isSubscribeInProgress()
                    // The listener covers the whole row and the callback takes no arguments, so
                    // the receiver must read the new state from its own data.
                    itemView.setOnClickListener { onSwitchClicked(onNotificationSwitcherCheck, it) }
                }
            },
            layoutInflater = { viewGroup, i ->
                LayoutInflater.from(viewGroup.context).inflate(i, viewGroup, false)
            }
        )
    }


    private fun onSwitchClicked(onNotificationSwitcherCheck: () -> Unit, view: View) {
        onNotificationSwitcherCheck()
    }
}
