/*
 * Indexed action carrying a nullable Gender for one index.
 */
package app.booking.passengers2

import app.traveller.Gender

class GenderAction internal constructor(
    val index: Int,
    val gender: Gender?,
) : IndexedField
