/*
 * Pairs an airline carrier code with a card number string.
 */
package app.traveller

import app.transport.codes.CarrierCode

data class MileageCard(
    val airline: CarrierCode,
    val pan: String
)
