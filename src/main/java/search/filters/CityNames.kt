/*
 * Resolves a display name for a location code, in either its from or into name case. Both public
 * functions share one lookup that falls back step by step.
 */
package search.filters

import app.transport.codes.LocationCode
import booking.search.CityInfo
import booking.search.SearchExtras

fun getCityFromName(searchExtras: SearchExtras, location: LocationCode): String {
    return searchExtras.cityFromName(location)
}

fun getCityIntoName(searchExtras: SearchExtras, location: LocationCode): String {
    return searchExtras.cityIntoName(location)
}

private fun SearchExtras.cityFromName(location: LocationCode): String {
    return cityName(location, CityInfo.NameCases::from)
}

private fun SearchExtras.cityIntoName(location: LocationCode): String {
    return cityName(location, CityInfo.NameCases::into)
}

private fun SearchExtras.cityName(
    location: LocationCode,
    getter: CityInfo.NameCases.() -> String?
): String {
    // For a code found in the cities map, the chosen case wins if present; if namecases or that
    // case is null, the plain name is used. A code missing from the map returns the raw code
    // string.
    return getCities()[location]
        ?.let { cityInfo ->
            cityInfo.namecases
                ?.let(getter)
                ?: cityInfo.name
        }
        ?: location.code
}
