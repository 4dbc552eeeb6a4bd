/*
 * Payload wrapping a single non-null boolean input value.
 */
package app.booking.passengers2

import adapter.Payload

class FlagInput(val data: Boolean) : Payload
