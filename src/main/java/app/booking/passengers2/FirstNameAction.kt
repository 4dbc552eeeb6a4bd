/*
 * Indexed action carrying a nullable first name for one index.
 */
package app.booking.passengers2

class FirstNameAction internal constructor(
    val index: Int,
    val firstName: String?,
) : IndexedField
