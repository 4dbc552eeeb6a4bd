/*
 * Optional lists of segment and record index pairs read from the meals and selected_seats keys; a
 * list is null when its key is absent.
 */
package ru.zenvinex.booking.data.network.model.avia_fares

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class RequiredCyroviaJson(
    @SerializedName("meals") val meals: List<RequiredAncPositionJson>?,
    @SerializedName("selected_seats") val seats: List<RequiredAncPositionJson>?,
): Serializable
