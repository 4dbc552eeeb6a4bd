/*
 * Payload wrapping a nullable MileageCard input value for the adapter.
 */
package app.booking.passengers2

import adapter.Payload
import app.traveller.MileageCard

class TelmeRoInput(val data: MileageCard?) : Payload
