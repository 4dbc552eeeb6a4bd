/*
 * Payload wrapper carrying a single boolean that marks something as available.
 */
package app.booking.passengers2

import adapter.Payload

class AvailabilityFlag(val isAvailable: Boolean) : Payload
