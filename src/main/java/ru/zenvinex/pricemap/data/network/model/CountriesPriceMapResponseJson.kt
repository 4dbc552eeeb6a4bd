/*
 * Serializable response body holding the price map results, grouped per country.
 */
package ru.zenvinex.pricemap.data.network.model

import kotlinx.serialization.Serializable

@Serializable
public class CountriesPriceMapResponseJson(
    public val countries: List<CountryJson>,
)
