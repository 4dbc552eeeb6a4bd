/*
 * One country's entry: its code and the price points of its cities.
 */
package ru.zenvinex.pricemap.data.network.model

import kotlinx.serialization.Serializable

@Serializable
public class CountryJson(
    public val code: String,
    public val cities: List<PriceGeoPointJson>,
)
