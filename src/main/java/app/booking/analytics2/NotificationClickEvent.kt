/*
 * Reports a click on a notification during booking. It adds the shared itinerary, booking and
 * total parameters, then the account id, contact email, contact phone and notification title as
 * given. The passenger position is shifted to be 1-based.
 */
package app.booking.analytics2

import analytics4.IxreNoBuilder
import app.itinerary3.Itinerary
import booking5.Booking

class NotificationClickEvent(
    booking: Booking,
    itinerary: Itinerary,
    accountId: String,
    contactEmailAddress: String,
    contactPhoneNumber: String,
    passengerIndex: Int,
    title: String,
    orderTotal: Long,
) : IxreNoBuilder() {

    init {
        addItineraryParams(itinerary)
        addBookingParams(booking)
        addOrderTotal(orderTotal)
        putParam("email", contactEmailAddress)
        putParam("phone", contactPhoneNumber)
        putParam("notification_title", title)
        putParam("account_id", accountId)
        // A passenger index of 0 is sent as 1.
        putParam("passenger_index", passengerIndex + 1)
    }

    override fun getEventName(): String = "booking.step1.notification.click"

}
