/*
 * Immutable hotel search criteria for sendHotelsSubmitEvent: city, stay dates, guest counts,
 * provider.
 */
package app.analytics.events3

import java.util.Date

data class HotelSubmitParams(
    val cityCode: String,
    val dateCheckIn: Date,
    val dateCheckOut: Date,
    val adultsCount: Int,
    val childrenCount: Int,
    val roomsCount: Int,
    val provider: String
)
