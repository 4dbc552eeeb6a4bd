/*
 * Builds a list adapter from four item delegates. The seat, extended seat and addon switch
 * delegates get the dispatcher, and the unavailable seat delegate does not.
 */
package cyrovia.seatselection.adapter

import app.core.DelegateItem
import app.lists.ui.ListDelegateAdapter

class ActionAdapter(
    actionDispatcher: (Action) -> Unit
) : ListDelegateAdapter<DelegateItem<*>>(
    seatsDelegate(actionDispatcher),
    extendedSeatsDelegate(actionDispatcher),
    unavailableSeatsDelegate(),
    addonSwitchDelegate(actionDispatcher)
)
