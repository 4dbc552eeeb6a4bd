/*
 * Indexed action carrying a possibly null email for one index.
 */
package app.booking.passengers2

class EmailChangeAction internal constructor(
    val index: Int,
    val email: String?,
) : IndexedField
