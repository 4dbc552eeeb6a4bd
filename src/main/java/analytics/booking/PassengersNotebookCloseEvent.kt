/*
 * Logs the passengers notebook close event for one passenger. A zero-based passengerIndex of 0 is
 * sent as passenger_index 1.
 */
package analytics.booking

import analytics4.BaseTicketIxreNo

class PassengersNotebookCloseEvent(
    passengerIndex: Int,
    params: BaseTicketIxreNo,
) : BookingEvent(params) {

    init {
        addParam(key = "passenger_index", value = passengerIndex + 1)
    }

    override val eventName: String get() = "booking.step1.passengers_notebook.close"
}
