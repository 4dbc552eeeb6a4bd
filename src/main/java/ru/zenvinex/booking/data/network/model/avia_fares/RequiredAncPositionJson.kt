package ru.zenvinex.booking.data.network.model.avia_fares

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Serializable because RequiredCyroviaJson, which is Serializable, holds lists of it.
 */
class RequiredAncPositionJson(
    @SerializedName("segment_index") val segmentIndex: Int,
    @SerializedName("record_index") val recordIndex: Int,
): Serializable
