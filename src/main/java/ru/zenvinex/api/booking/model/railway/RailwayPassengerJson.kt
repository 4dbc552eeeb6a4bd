/*
 * Binds one passenger to a railway segment by segment and passenger index, with a tariff
 * preference and a refundable flag. Every other field defaults to null, so a passenger can be
 * built from Kotlin without any seat choice. These defaults apply only when the constructor is
 * called.
 */
package ru.zenvinex.api.booking.model.railway

import com.google.gson.annotations.SerializedName
import ru.zenvinex.api.booking.model.railway.preferred.RailwayPreferredTariffTypeJson
import java.io.Serializable

/**
 * cabinGender here is a raw String, not the CabinGenderJson used in
 * RailwayByDemandRequirementsJson, so its values are not checked against that enum.
 */
class RailwayPassengerJson(

    @SerializedName("segment_index")
    val segmentIndex: Int,

    @SerializedName("passenger_index")
    val passengerIndex: Int,

    @SerializedName("preferred_tariff_type")
    val preferredTariffType: RailwayPreferredTariffTypeJson?,

    @SerializedName("refundable")
    val refundable: Boolean,

    @SerializedName("adult_passenger_index")
    val adultPassengerIndex: Int? = null,

    @SerializedName("car_place_type")
    val carPlaceType: CarriagePlaceTypeJson? = null,

    @SerializedName("service_class")
    val serviceClass: String? = null,

    @SerializedName("car_number")
    val carNumber: String? = null,

    @SerializedName("car_type")
    val carType: CarriageTypeJson? = null,

    @SerializedName("seat_number")
    val seatNumber: String? = null,

    @SerializedName("seat_range")
    val seatRange: List<String>? = null,

    @SerializedName("place_reservation_type")
    val placeReservationType: ReservationTypeJson? = null,

    @SerializedName("cabin_gender")
    val cabinGender: String? = null,

    ) : Serializable
