/*
 * Serializable request body asking for price map data over a list of countries and trips, with
 * optional filters.
 */
package ru.zenvinex.pricemap.data.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * clientPlatform is written under the JSON key client_platform and defaults to android.
 */
@Serializable
public class CountriesPriceMapRequestJson(
    public val agent: String,
    public val cabin: String,
    @SerialName("client_platform") public val clientPlatform: String = "android",
    public val currency: String,
    public val language: String,
    public val countries: List<String>,
    public val trips: List<TripJson>,
    public val filters: FiltersJson? = null,
)
