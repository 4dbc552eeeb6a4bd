/*
 * Builds the event for a notification shown on booking step one: the init block fills itinerary,
 * booking and order-total parameters, then contact details, title and account id.
 */
package app.booking.analytics2

import analytics4.IxreNoBuilder
import app.itinerary3.Itinerary
import booking5.Booking
import ru.zenvinex.core.main.model.PassengerIndex

class NotificationShownEvent internal constructor(
    booking: Booking,
    itinerary: Itinerary,
    accountId: String,
    contactEmailAddress: String,
    contactPhoneNumber: String,
    index: PassengerIndex?,
    title: String,
    orderTotal: Long
) : IxreNoBuilder() {

    override fun getEventName(): String =
         "booking.step1.notification.show"

    init {
        addItineraryParams(itinerary)
        addBookingParams(booking)
        addOrderTotal(orderTotal)
        putParam("email", contactEmailAddress)
        putParam("phone", contactPhoneNumber)
        putParam("notification_title", title)
        putParam("account_id", accountId)
        // A null index stays null; otherwise index value 0 is sent as 1.
        putParam("passenger_index", index?.let { it.value + 1 })
    }
}
