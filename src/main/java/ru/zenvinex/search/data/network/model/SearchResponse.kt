/*
 * Describes the decoded search result: a list of variants plus lookup maps keyed by string ids.
 * Each variant's trips are lists of flight id strings, and the segments map, read from the JSON
 * key flights, is keyed by strings in the same way. Its entries in turn refer by string to
 * carriers, ports and equipment, which are held in the sibling maps. Kotlin property names differ
 * from the JSON keys in several places, so the SerialName values, not the property names, define
 * the wire format.
 */
package ru.zenvinex.search.data.network.model

import kotlinx.datetime.LocalDateTime
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * Treats a response as empty when it has no variants, even if the lookup maps still hold entries,
 * since the maps are never checked.
 */
internal fun SearchResponse.isEmpty(): Boolean = variants.isEmpty()

/**
 * While decoding, transports is read from the key transports or from either alternative name given
 * in JsonNames; encoding always writes transports. The segments, carriers and ports properties
 * come from the keys flights, airlines and anyports.
 */
@Serializable
class SearchResponse(
    @SerialName("variants") val variants: List<VariantJson>,
    @SerialName("flights") val segments: Map<String, TravelSegmentJson>,
    @SerialName("transports") @JsonNames("aircrfats", "aircrafts") val transports: Map<String, TransportInfoJson>,
    @SerialName("airlines") val carriers: Map<String, CarrierInfoJson>,
    @SerialName("anyports") val ports: Map<String, PortInfoJson>,
    @SerialName("cities") val cities: Map<String, CityInfoJson>,
    @SerialName("countries") val countries: Map<String, CountryInfoJson>
) {

    // One offer with price, baggage and seat count for the whole variant, its trips in list order,
    // and subvariants grouped by the segments they cover.
    @Serializable
    class VariantJson(
        @SerialName("baggage") val baggage: BaggageJson,
        @SerialName("id") val id: String,
        @SerialName("price") val price: PriceJson,
        @SerialName("seats_left") val seatsLeft: Int?,
        @SerialName("segments") val trips: List<SegmentJson>,
        @SerialName("subvariants_by_segments") val subvariantsBySegments: List<SubvariantsBySegmentsJson>
    ) {

        /**
         * Wraps one trip's ordered list of flight ids; SubvariantsBySegmentsJson reuses it to
         * describe which segments a group covers.
         */
        @Serializable
        class SegmentJson(@SerialName("flights") val segmentIds: List<String>)

        /**
         * Both count and weight may be null, so consumers must handle absent values.
         */
        @Serializable
        class BaggageJson(
            @SerialName("count") val count: Int?,
            @SerialName("weight") val weight: Int?
        )

        /**
         * The amount is decoded as a Float next to a currency string; no conversion happens here.
         */
        @Serializable
        class PriceJson(
            @SerialName("amount") val amount: Float,
            @SerialName("currency") val currency: String
        )

        /**
         * Pairs a group of segments with the subvariants offered for exactly that group.
         */
        @Serializable
        class SubvariantsBySegmentsJson(
            @SerialName("segments") val segments: List<SegmentJson>,
            @SerialName("subvariants") val subvariants: List<SubvariantJson>
        )

        /**
         * A fare option inside a group, with its own price, baggage and hand luggage; the name and
         * seat count may be null.
         */
        @Serializable
        class SubvariantJson(
            @SerialName("name") val name: String?,
            @SerialName("total_seats_left") val totalSeatsLeft: Int?,
            @SerialName("price") val price: PriceJson,
            @SerialName("baggage") val baggage: BaggageJson,
            @SerialName("hand_luggage") val handLuggage: HandLuggageJson
        )

        /**
         * Unlike BaggageJson, count is non-nullable here, while weight may still be null.
         */
        @Serializable
        class HandLuggageJson(
            @SerialName("weight") val weight: Int?,
            @SerialName("count") val count: Int
        )
    }

    // One leg between two points; both datetimes are decoded from ISO strings into LocalDateTime,
    // which carries no time zone. The marketing and operating carriers are kept as separate
    // strings, and marketingCarriers may list more.
    @Serializable
    class TravelSegmentJson(
        @SerialName("arrival") val arrival: String,
        @SerialName("arrival_datetime") val arrivalDatetime: LocalDateTime,
        @SerialName("departure") val departure: String,
        @SerialName("departure_datetime") val departureDatetime: LocalDateTime,
        @SerialName("duration") val duration: Int,
        @SerialName("equipment") val equipment: String?,

        @SerialName("marketing_carrier") val marketingCarrier: String,
        @SerialName("night_transfer") val nightTransfer: Boolean?,
        @SerialName("transfer_duration") val transferDuration: Int?,
        @SerialName("number") val number: String,
        @SerialName("transport_number") val transportNumber: String,
        @SerialName("operating_carrier") val operatingCarrier: String,
        @SerialName("virtual_connection") val virtualConnection: Boolean,
        @SerialName("transit_visa") val transitVisa: Boolean?,
        @SerialName("tech_stops") val techStops: List<String>?,
        @SerialName("transport_kind") val transportKind: VehicleTypeJson?,
        @SerialName("electronic_registration") val electronicRegistration: Boolean?,
        @SerialName("initial_station") val initialStation: String?,
        @SerialName("final_station") val finalStation: String?,
        @SerialName("marketing_carriers") val marketingCarriers: List<String>?

    )
}
