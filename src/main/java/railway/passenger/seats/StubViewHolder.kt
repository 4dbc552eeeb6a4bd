/*
 * Holds rows for standard groups that are not placed. It adds nothing to AsyncItemViewHolder,
 * whose code alone decides how such rows bind.
 */
package railway.passenger.seats

import adapter.AsyncItemViewHolder
import android.view.View
import passenger.PassengersStandardGroupNotPlacedAdapterItem
import seat.action.SeatAction

class StubViewHolder(
    root: View,
    dispatcher: (SeatAction) -> Unit
) : AsyncItemViewHolder<PassengersStandardGroupNotPlacedAdapterItem, SeatAction>(
    root,
    dispatcher
)
