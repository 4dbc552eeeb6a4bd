/*
 * Payload wrapping a nullable Gender value for passing through the adapter.
 */
package app.booking.passengers2

import adapter.Payload
import app.traveller.Gender

class DataInput(val data: Gender?) : Payload
