/*
 * Holds the body of a search request, built for Gson serialization.
 */
package ru.zenvinex.search.internal.data.network.model

import app.travel.core.CabinClass2
import com.google.gson.annotations.SerializedName

/**
 * When callers omit clientPlatform it is sent as android; settingsPreset is sent under the key
 * settings_preset.
 */
data class SearchRequest(
    val id: String, // Идентификатор поиска
    val trips: List<Trip>,
    val travelers: Travelers,
    val cabin: CabinClass2,
    val agent: String,
    val language: String?,
    val currency: String?,
    val country: String?,
    @SerializedName("settings_preset") val settingsPreset: String?,
    val clientPlatform: String = "android",
)
