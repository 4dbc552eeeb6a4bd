/*
 * Payload wrapping a nullable Text value used as input.
 */
package app.booking.passengers2

import adapter.Payload
import app.core.text.Text

class TicketInput(val data: Text?) : Payload
