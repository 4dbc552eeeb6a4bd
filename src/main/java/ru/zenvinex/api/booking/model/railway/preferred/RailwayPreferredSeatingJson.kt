/*
 * Holds preferred seating as two optional lists, read by Gson from the JSON keys standard and
 * by_demand.
 */
package ru.zenvinex.api.booking.model.railway.preferred

import com.google.gson.annotations.SerializedName
import ru.zenvinex.api.booking.model.railway.RailwayPassengerJson
import ru.zenvinex.api.booking.model.railway.BriroLixByDemandJson
import java.io.Serializable

/**
 * Either list may be null when its key is absent.
 */
class RailwayPreferredSeatingJson(
    @SerializedName("standard")
    val standard: List<RailwayPassengerJson>?,

    @SerializedName("by_demand")
    val byDemand: List<BriroLixByDemandJson>?
) : Serializable
