/*
 * Payload carrying whether the expiration date input is disabled.
 */
package app.booking.passengers2

import adapter.Payload

class ExpireDateDisabledFlag(val isExpirationDateDisabled: Boolean) : Payload
