/*
 * Holds the data of one passenger change, which PassengerChangeTracker pairs with the changed
 * field.
 */
package app.booking.passenger

import app.analytics3.PassengerInfo
import analytics4.BaseTicketIxreNo

data class PassengerChangedEventParams(
    val passengerIndex: Int,
    val passenger: PassengerInfo,
    val isChangedFieldValid: Boolean?,
    val properties: BaseTicketIxreNo
)
