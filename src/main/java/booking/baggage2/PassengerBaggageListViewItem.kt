/*
 * A list row for one passenger, identified by its index as text.
 */
package booking.baggage2

import app.core.DelegateItem

data class PassengerBaggageListViewItem(
    val passengerIndex: Int,
    val fullName: String
): DelegateItem<String> {
    override val id: String = passengerIndex.toString()
}
