/*
 * Groups the city configs read from the cities key and the country arrivals read from the
 * countries key, as Gson maps them.
 */
package ru.zenvinex.suggests.data.network.model

import com.google.gson.annotations.SerializedName

class MultiCitiesConfigJson(
    @SerializedName("cities")
    val citiesConfigs: List<CityConfigJson>,

    @SerializedName("countries")
    val countriesArrivals: List<CountryArrivalJson>
)
