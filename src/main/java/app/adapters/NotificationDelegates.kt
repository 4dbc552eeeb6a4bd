package app.adapters

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import app.core.DelegateItem
import app.ids2.FragmentLayouts
import app.ids2.ViewIds
import changes.SwitchItem
import uc.*

object NotificationDelegates {

    fun createNotificationDelegate(onNotificationSwitcherCheck: () -> Unit): tc.c_2<List<DelegateItem<*>>> {
        return uc.c_2<SwitchItem, DelegateItem<*>>(
            FragmentLayouts.notification,
            { item, _, _ ->
                item is SwitchItem
            },
            {
                // The switch state is taken from h() again on every bind, so a recycled row shows
                // the current state.
                b {
                    val view = itemView.findViewById<SwitchCompat>(ViewIds.notificationSwitcher)!!
                    view.isChecked = h().isSubscribeInProgress()
                    // The listener sits on the whole row, not the switch. Setting it on each bind
                    // replaces any earlier callback.
                    itemView.setOnClickListener { onSwitchClicked(onNotificationSwitcherCheck, it) }
                }
            },
            { viewGroup, i ->
                LayoutInflater.from(viewGroup.context).inflate(i, viewGroup, false)
            }
        )
    }


    /**
     * Only forwards the click. The switch is updated on the next bind.
     */
    private fun onSwitchClicked(onNotificationSwitcherCheck: () -> Unit, view: View) {
        onNotificationSwitcherCheck()
    }
}
