/*
 * Indexed action carrying a nullable expiration Date for one index.
 */
package app.booking.passengers2

import java.util.Date

class ExpirationDateAction internal constructor(
    val index: Int,
    val expirationDate: Date?,
) : IndexedField
