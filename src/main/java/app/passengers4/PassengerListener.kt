/*
 * Declares callbacks to select, notify about, update, remove and clear passengers, each one scoped
 * by a BaseTicketIxreNo. Index-based methods take a passenger position, and the two notify methods
 * also carry NotificationParams with a title and contact details. The interface sets no required
 * order of calls.
 */
package app.passengers4

import analytics4.BaseTicketIxreNo
import ru.zenvinex.api.account.model.account_get.Passenger
import ru.zenvinex.core.main.model.PassengerIndex

public interface PassengerListener {
            public fun setPassengerSelected(
        ixreNo: BaseTicketIxreNo,
        withExpand: Boolean,
    )

            public fun selectPassenger(
        passengerIndex: Int,
        ixreNo: BaseTicketIxreNo,
    )

            /**
             * Unlike notifyPassengerChange, the index here is a nullable PassengerIndex rather
             * than an Int, so callers can pass no index at all.
             */
            public fun notifyPassengerIndexChange(
        passengerIndex: PassengerIndex?,
        params: BaseTicketIxreNo,
        notificationParams: NotificationParams,
    )

            public fun notifyPassengerChange(
        passengerIndex: Int,
        params: BaseTicketIxreNo,
        notificationParams: NotificationParams,
    )

            public fun updatePassengerDetails(
        passengerIndex: Int,
        ixreNo: BaseTicketIxreNo,
        passengerDetails: Passenger,
    )

            public fun onPassengerRemoved(
        ixreNo: BaseTicketIxreNo,
    )

            public fun onPassengerDataLoaded(
        ixreNo: BaseTicketIxreNo,
    )

            public fun onPassengerCleared(
        ixreNo: BaseTicketIxreNo,
    )

            public fun removePassenger(
        passengerIndex: Int,
        ixreNo: BaseTicketIxreNo,
    )
}
