/*
 * Payload carrying a single boolean that marks an input as required.
 */
package app.booking.passengers2

import adapter.Payload

class RequiredFlag(val isRequired: Boolean) : Payload
