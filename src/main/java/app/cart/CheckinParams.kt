/*
 * Check-in input: a token string and the selected passengers.
 */
package app.cart

import passenger3.PassengerAgeItem

class CheckinParams(
    val ancToken: String,
    val passengers: Set<PassengerAgeItem>,
)
