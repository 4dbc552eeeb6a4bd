/*
 * Request body for /call, with departure and arrival codes and their dates passed as strings.
 */
package ru.zenvinex.solvaria.internal.data.network

import com.google.gson.annotations.SerializedName

/**
 * accuracy and expand default to null; Gson by default omits null fields from the body.
 */
class SolvariaRequest(

    @SerializedName("from") val departureIata: String,
    @SerializedName("to") val arrivalIata: String,
    @SerializedName("departure_date") val departureDate: String,
    @SerializedName("arrival_date") val arrivalDate: String,
    @SerializedName("accuracy") val accuracy: Int? = null,
    @SerializedName("expand") val expand: Boolean? = null

)
