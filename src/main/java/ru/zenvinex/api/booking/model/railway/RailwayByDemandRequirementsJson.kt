/*
 * Describes seat requirements for a railway booking. Carriage type, number, service class and seat
 * range are required. Cabin gender, lower and upper place counts, storey and cabin demands are
 * nullable and may be left out. As a plain class it compares by reference.
 */
package ru.zenvinex.api.booking.model.railway

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class RailwayByDemandRequirementsJson(

    @SerializedName("car_type")
    val carType: CarriageTypeJson,

    @SerializedName("car_number")
    val carNumber: String,

    @SerializedName("service_class")
    val serviceClass: String,

    @SerializedName("cabin_gender")
    val cabinGender: CabinGenderJson?,

    @SerializedName("seat_range")
    val seatRange: List<String>,

    @SerializedName("n_lower_places")
    val nLowerPlaces: Int?,

    @SerializedName("n_upper_places")
    val nUpperPlaces: Int?,

    @SerializedName("car_storey")
    val carStorey: String?,

    @SerializedName("cabin_place_demands")
    val cabinPlaceDemands: CabinClassDemandsJson?,

) : Serializable
