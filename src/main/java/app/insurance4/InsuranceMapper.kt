/*
 * Wraps a booking's insurance in an InsuranceSelection, returning null when the booking has no
 * insurance.
 */
package app.insurance4

import booking.AdditionalService2
import app.booking.order2.BookingExtras
import insurance2.InsuranceSelection

fun BookingExtras.toBookingInsurance(): AdditionalService2? {
	val insurance = insurance
	return if (insurance != null) {
		InsuranceSelection(insurance)
	} else {
		null
	}
}
