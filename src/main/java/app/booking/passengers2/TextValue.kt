/*
 * Payload wrapping a non-null string value for the adapter layer.
 */
package app.booking.passengers2

import adapter.Payload

class TextValue(val data: String) : Payload
