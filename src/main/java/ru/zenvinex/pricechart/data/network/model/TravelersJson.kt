/*
 * Traveller counts for the streaming request.
 */
package ru.zenvinex.pricechart.data.network.model

import com.google.gson.annotations.SerializedName

/**
 * Holds counts for each age group, with child ages given as a separate list under children_ages.
 */
class TravelersJson(
    @SerializedName("adult")
    val adult: Int,
    @SerializedName("child")
    val child: Int,
    @SerializedName("infant")
    val infant: Int,
    @SerializedName("children_ages")
    val childrenAges: List<Int>,
)
