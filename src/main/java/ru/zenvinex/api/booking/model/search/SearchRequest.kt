/*
 * Gson writes the search request body under the keys passengers, options and parts.
 */
package ru.zenvinex.api.booking.model.search

import com.google.gson.annotations.SerializedName
import ru.zenvinex.api.booking.model.Part
import ru.zenvinex.api.booking.model.PassengersCountJson
import java.io.Serializable

/**
 * The nested SearchOptions has no SerializedName, so its fields, private ones included, go out
 * under their Kotlin names.
 */
data class SearchRequest(
    @SerializedName("passengers")
    val passengersCount: PassengersCountJson,

    @SerializedName("options")
    val options: SearchOptions,

    @SerializedName("parts")
    val parts: List<Part>
) : Serializable
