/*
 * Holds a latitude and longitude pair as doubles, marked java.io.Serializable.
 */
package ru.zenvinex.geo_location.data.network.model

import java.io.Serializable

class CoordinatesResponse (
    val lat: Double,
    val lng: Double
) : Serializable
