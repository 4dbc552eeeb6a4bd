package ru.zenvinex.api.booking.model.searchfare

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Shared element type for both the meals and the seats lists in RequiredCyroviaJson.
 */
class RequiredAncPositionJson(
        @SerializedName("segment_index") val segmentIndex: Int,
        @SerializedName("record_index") val recordIndex: Int
) : Serializable
