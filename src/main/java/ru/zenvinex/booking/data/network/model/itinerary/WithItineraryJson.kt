/*
 * Contract for Gson models that carry itinerary segments, a transport mode for each record, and
 * flags.
 */
package ru.zenvinex.booking.data.network.model.itinerary

import com.google.gson.annotations.SerializedName

interface WithItineraryJson {
    val abroad: Boolean
    val externalFlight: Boolean
    val itinerary: List<ItinerarySegmentJson>
    val recordVehicles: List<RecordVehicleJson>
    val tripMetric: List<Int>?

    enum class TransportModeJson {
        // The serialized names map the lowercase JSON strings train and plane to these constants.
        @SerializedName("train") TRAIN,
        @SerializedName("plane") PLANE
    }

    class RecordVehicleJson(
            val recordIndex: Int,
            val type: TransportModeJson
    )
}
