/*
 * Immutable search record with city codes; only dateBack may be null.
 */
package app.subscription2

import java.util.Date

data class BraraRiaItem(
    val searchId: String,

    val departureCityCode: String,
    val arrivalCityCode: String,

    val dateTo: Date,
    val dateBack: Date?
)
