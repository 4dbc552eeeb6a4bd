/*
 * Groups a preferred-seating object with a list of applied seats and a list of cars, each under
 * its own snake_case key.
 */
package ru.zenvinex.api.booking.model.railway.applied

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import ru.zenvinex.api.booking.model.railway.RailwayCarsJson
import ru.zenvinex.api.booking.model.railway.preferred.RailwayPreferredSeatingJson

/**
 * The two lists are independent here; their sizes need not match and either may be empty.
 */
class RailwayAppliedSeatingJson(
    @SerializedName("preferred_seating")
    val preferredSeating: RailwayPreferredSeatingJson,

    @SerializedName("applied_seating")
    val appliedSeating: List<RailwayAppliedSeatJson>,

    @SerializedName("cars")
    val cars: List<RailwayCarsJson>
) : Serializable
