package geo.model

/**
 * Описание города.
 *
 * @param code city code
 */
data class City(
    val code: String,
    val countryCode: String,
    val name: GeoName,
)
