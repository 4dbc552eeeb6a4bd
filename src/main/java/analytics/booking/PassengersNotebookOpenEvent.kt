/*
 * Logs the passengers notebook open event. A passengerIndex of 0 is sent as passenger_index 1,
 * next to the ticket parameters.
 */
package analytics.booking

import analytics4.BaseTicketIxreNo

class PassengersNotebookOpenEvent(
    passengerIndex: Int,
    params: BaseTicketIxreNo,
) : BookingEvent(params) {

    init {
        addParam(key = "passenger_index", value = passengerIndex + 1)
    }

    override val eventName: String get() = "booking.step1.passengers_notebook.open"
}
