/*
 * Logs a passengers notebook submit. It adds the one-based passenger index and the passenger's own
 * parameters from toPassengerParams on top of the shared ticket parameters.
 */
package analytics.booking

import analytics4.BaseTicketIxreNo
import ixreno.toPassengerParams
import ru.zenvinex.api.account.model.account_get.Passenger

class PassengersNotebookSubmitEvent(
    passengerIndex: Int,
    passenger: Passenger,
    params: BaseTicketIxreNo,
) : BookingEvent(params) {

    init {
        addParam(key = "passenger_index", value = passengerIndex + 1)
        addParams(passenger.toPassengerParams())
    }

    override val eventName: String get() = "booking.step1.passengers_notebook.submit"
}
