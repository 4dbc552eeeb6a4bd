/*
 * Reports the start of pre-booking; it adds no parameters of its own.
 */
package app.booking.analytics2

import analytics4.IxreNoBuilder

class PreBookingStartEvent : IxreNoBuilder() {

    override fun getEventName(): String = "booking.step1.pre_booking.start"
}
