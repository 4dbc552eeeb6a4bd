/*
 * An adapter Payload holding a single visibility flag.
 */
package app.booking.passengers2

import adapter.Payload

class VisibilityState(val isVisible: Boolean) : Payload
