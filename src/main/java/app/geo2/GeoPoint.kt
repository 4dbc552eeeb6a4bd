package app.geo2

import java.io.Serializable

/**
 * Lat/Lng geographical location data class.
 */
data class GeoPoint(
    val lat: Double,
    val lng: Double
) : Serializable
