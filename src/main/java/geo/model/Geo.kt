/*
 * Groups a GeoPoint together with a City and Country record.
 */
package geo.model

import app.geo2.GeoPoint

data class Geo(
    val geo: GeoPoint,
    val city: City,
    val country: Country,
)
