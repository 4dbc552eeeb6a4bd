/*
 * Gson request body that sends bookingToken under the JSON key token and recordIndex under
 * record_index.
 */
package seatmap.api

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AircraftSchemeRequest(
    @SerializedName("token")
    val bookingToken: String,
    @SerializedName("record_index")
    val recordIndex: Int,
) : Serializable
