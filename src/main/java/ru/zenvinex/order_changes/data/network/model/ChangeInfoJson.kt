/*
 * Gson model of one order change: a template key naming the kind of change, plus nullable city,
 * date, time, equipment, terminal and segment details.
 */
package ru.zenvinex.order_changes.data.network.model

import com.google.gson.annotations.SerializedName

class ChangeInfoJson(
    @SerializedName("template_key")
    val templateKey: ChangeTemplateJson,
    @SerializedName("departure_city")
    val departureCity: String?,
    @SerializedName("arrival_city")
    val arrivalCity: String?,
    @SerializedName("date")
    val date: String?,
    @SerializedName("time")
    val time: String?,
    @SerializedName("connection_time_violated")
    val connectionTimeViolated: Boolean?,
    @SerializedName("equipment")
    val equipment: String?,
    @SerializedName("terminal")
    val terminal: String?,
    @SerializedName("replaced_segment")
    val replacedSegmentInfo: ReplacedSegmentInfoJson?,
    @SerializedName("replacement_segments")
    val replacementSegments: List<ReplacementSegmentJson>?,
)
