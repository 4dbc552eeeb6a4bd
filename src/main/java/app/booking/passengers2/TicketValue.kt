/*
 * Payload wrapping a non-null Text value for the adapter layer.
 */
package app.booking.passengers2

import adapter.Payload
import app.core.text.Text

class TicketValue(val data: Text) : Payload
