/*
 * Pairs a country code with its GeoName titles.
 */
package geo.model

data class Country(
    val code: String,
    val name: GeoName,
)
