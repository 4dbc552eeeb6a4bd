/*
 * Two applied-seat kinds, read and written by Gson as with_adult and seat.
 */
package ru.zenvinex.api.booking.model.railway.applied

import com.google.gson.annotations.SerializedName

enum class RailwayAppliedSeatTypeJson {
    @SerializedName("with_adult")
    WITH_ADULT,
    @SerializedName("seat")
    SEAT,
}
