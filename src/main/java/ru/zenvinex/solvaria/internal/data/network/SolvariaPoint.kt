/*
 * Holds one point of a flight track from the /call response, with the sun's altitude, azimuth and
 * side for that position; every property is nullable, so a key missing from the JSON leaves it
 * null.
 */
package ru.zenvinex.solvaria.internal.data.network

import com.google.gson.annotations.SerializedName

/**
 * The JSON key lng maps to lon; time, sunEastWest and sunSide stay raw strings, so callers must
 * interpret them.
 */
class SolvariaPoint(

    @SerializedName("time") val time: String?,
    @SerializedName("lat") val lat: Float?,
    @SerializedName("lng") val lon: Float?,
    @SerializedName("sun_alt") val sunAltitude: Float?,
    @SerializedName("azimuth_from_north") val azimuthNorth: Float?,
    @SerializedName("bearing_from_north") val bearingNorth: Float?,
    @SerializedName("sun_east_west") val sunEastWest: String?,
    @SerializedName("sun_side") val sunSide: String?,
    @SerializedName("tod") val tod: TimeOfDay?,


)
