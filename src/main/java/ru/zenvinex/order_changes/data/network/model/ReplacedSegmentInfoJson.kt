/*
 * Gson model that holds only the flight number of the replaced segment.
 */
package ru.zenvinex.order_changes.data.network.model

import com.google.gson.annotations.SerializedName

class ReplacedSegmentInfoJson(
    @SerializedName("flight_number")
    val flightNumber: String?,
)
