/*
 * Indexed action carrying the checked state of the expiration-date toggle.
 */
package app.booking.passengers2

class ExpirationToggleAction internal constructor(
    val index: Int,
    val isExpirationDateToggleChecked: Boolean,
) : IndexedField
