/*
 * Payload wrapping a non-null string entered as text input.
 */
package app.booking.passengers2

import adapter.Payload

class TextInput(val data: String) : Payload
