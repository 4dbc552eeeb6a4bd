/*
 * Describes one seat assigned to one passenger on one segment: car, service class, seat, fare
 * modifier, refundability, carrier and price, with both a nullable single seat number and a
 * nullable list of seat range items.
 */
package ru.zenvinex.api.booking.model.railway.applied

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import ru.zenvinex.api.booking.model.railway.CarriagePlaceTypeJson
import ru.zenvinex.api.booking.model.railway.CarriageTypeJson
import ru.zenvinex.api.booking.model.railway.SeatRangeItemJson
import ru.zenvinex.search.internal.data.network.model.CarrierInfoJson

/**
 * Two properties differ from their JSON keys: carPlaceType reads "seat_type" and appliedTariffType
 * reads "fare_modifier", so renaming the Kotlin side keeps the wire format. Gson fills fields
 * reflectively, so non-null types can still hold null when a key is missing.
 */
class RailwayAppliedSeatJson(
    @SerializedName("segment_index")
    val segmentIndex: Int,

    @SerializedName("passenger_index")
    val passengerIndex: Int,

    @SerializedName("adult_passenger_index")
    val adultPassengerIndex: Int?,

    @SerializedName("type")
    val type: RailwayAppliedSeatTypeJson,

    @SerializedName("car_type")
    val carType: CarriageTypeJson,

    @SerializedName("car_number")
    val carNumber: String,

    @SerializedName("service_class")
    val serviceClass: String,

    @SerializedName("seat_number")
    val seatNumber: String?,

    @SerializedName("seat_range")
    val seatRange: List<SeatRangeItemJson>?,

    @SerializedName("seat_type")
    val carPlaceType: CarriagePlaceTypeJson,

    @SerializedName("fare_modifier")
    val appliedTariffType: RailwayAppliedTariffTypeJson?,

    @SerializedName("refundable")
    val refundable: Boolean,

    @SerializedName("carrier_info")
    val carrierInfo: CarrierInfoJson,

    @SerializedName("price")
    val price: PriceAppliedSeatJson
) : Serializable
