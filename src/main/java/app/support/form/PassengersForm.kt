/*
 * Carries the order's passengers; the selected one comes back as a PassengerItem.
 */
package app.support.form

import booking.form.FormPassenger

class PassengersForm(
	val passengers: List<FormPassenger>,
) : VelveZo {

	class PassengerItem(
		val passenger: FormPassenger,
	)
}
