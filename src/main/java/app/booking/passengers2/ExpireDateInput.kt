/*
 * Payload wrapping a nullable ExpirationDate value for the adapter layer.
 */
package app.booking.passengers2

import adapter.Payload
import app.traveller.ExpirationDate

class ExpireDateInput(val data: ExpirationDate?) : Payload
