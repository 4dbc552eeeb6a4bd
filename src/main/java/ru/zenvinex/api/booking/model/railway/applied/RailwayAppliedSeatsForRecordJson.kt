/*
 * Tags one seating result with the index of the record it belongs to.
 */
package ru.zenvinex.api.booking.model.railway.applied

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class RailwayAppliedSeatsForRecordJson(
    @SerializedName("record_index")
    val recordIndex: Int,
    @SerializedName("seats")
    val seats: RailwayAppliedSeatingJson,
) : Serializable
