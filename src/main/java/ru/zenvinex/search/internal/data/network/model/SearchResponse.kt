/*
 * Models a search response as Gson reads it: priced variants, string-keyed maps of segments,
 * transports, carriers, ports, cities and countries, and advertisements. Both the top-level
 * segment map and each variant's segment id lists use the JSON key flights. Emptiness depends on
 * variants alone.
 */
package ru.zenvinex.search.internal.data.network.model

import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime

/**
 * True when no variants came back, whatever the maps hold.
 */
fun SearchResponse.isEmpty(): Boolean =
    variants.isEmpty()

/**
 * Gson reads transports from aircrfats or aircrafts and writes aircrfats; airlines and anyports
 * fill carriers and ports.
 */
data class SearchResponse(
        val variants: List<VariantJson>,
        @SerializedName("flights") val segments: Map<String, TravelSegmentJson>,
        @SerializedName(value = "aircrfats", alternate = ["aircrafts"]) val transports: Map<String, TransportInfoJson>,
        @SerializedName("airlines") val carriers: Map<String, CarrierInfoJson>,
        @SerializedName("anyports") val ports: Map<String, PortInfoJson>,
        val cities: Map<String, CityInfoJson>,
        val countries: Map<String, CountryInfoJson>,
        val advertisements: List<AdvertisementsJson>
) {
    // Each subvariantsBySegments entry pairs a list of segments with the subvariants offered on
    // them.
    data class VariantJson(
            val baggage: BaggageJson,
            val id: String,
            val price: PriceJson,
            val seatsLeft: Int?,
            val segments: List<SegmentJson>,
            val subvariantsBySegments: List<SubvariantsBySegmentsJson>
    ) {

        data class SegmentJson(@SerializedName("flights") val segmentIds: List<String>)

        data class SubvariantsBySegmentsJson(
                val segments: List<SegmentJson>,
                val subvariants: List<SubvariantJson>
        )

        /**
         * Subvariants use totalSeatsLeft rather than seatsLeft.
         */
        data class SubvariantJson(
                val name: String,
                val totalSeatsLeft: Int?,
                val price: PriceJson,
                val baggage: BaggageJson,
                val handLuggage: HandLuggageJson
        )

        /**
         * Either baggage figure may be null; hand luggage figures may not.
         */
        data class BaggageJson(val count: Int?, val weight: Int?)
        data class HandLuggageJson(val weight: Int, val count: Int)
        data class PriceJson(val amount: Float, val currency: String)
    }

    // Times arrive as Joda DateTime; transportKind is null for any kind outside VehicleTypeJson.
    data class TravelSegmentJson(
            val arrival: String,
            val arrivalDatetime: DateTime,
            val departure: String,
            val departureDatetime: DateTime,
            val duration: Int,
            val equipment: String?,
            val marketingCarrier: String,
            val nightTransfer: Boolean?,
            val transferDuration: Int?,
            val number: String,
            val transportNumber: String,
            val operatingCarrier: String,
            val virtualConnection: Boolean,
            val transitVisa: Boolean?,
            val techStops: List<String>?,
            val transportKind: VehicleTypeJson?,
            val electronicRegistration: Boolean?,
            val initialStation: String?,
            val finalStation: String?
    ) {
    }


}
