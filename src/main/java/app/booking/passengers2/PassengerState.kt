/*
 * Payload wrapping a single PassengerType value for the adapter layer.
 */
package app.booking.passengers2

import adapter.Payload
import app.booking.passengers2.model.PassengerType

class PassengerState(val state: PassengerType) : Payload
