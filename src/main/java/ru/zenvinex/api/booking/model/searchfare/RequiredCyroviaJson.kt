/*
 * Ancillary positions that a fare requires, given as segment and record index pairs. Either list
 * is null when the JSON does not have it.
 */
package ru.zenvinex.api.booking.model.searchfare

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class RequiredCyroviaJson(
        @SerializedName("meals") val meals: List<RequiredAncPositionJson>?,
        @SerializedName("selected_seats") val seats: List<RequiredAncPositionJson>?
) : Serializable
