/*
 * Seat number with place type; without @SerializedName, its keys follow serializer naming.
 */
package ru.zenvinex.api.booking.model.railway

import java.io.Serializable

class SeatRangeItemJson(
    val seatNumber: String,
    val seatType: CarriagePlaceTypeJson,
) : Serializable
