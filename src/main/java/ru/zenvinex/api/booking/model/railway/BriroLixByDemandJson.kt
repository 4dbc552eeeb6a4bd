/*
 * Ties a segment index to a collection of railway passengers and one requirements object, all
 * serializable through Gson.
 */
package ru.zenvinex.api.booking.model.railway

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class BriroLixByDemandJson (
    @SerializedName("segment_index")
    val segmentIndex: Int,
    @SerializedName("passengers")
    val passengers: Collection<RailwayPassengerJson>,
    @SerializedName("requirements")
    val requirements: RailwayByDemandRequirementsJson,
): Serializable
