/*
 * Carriage types, which Gson reads and writes as lowercase strings, used as car_type by
 * RailwayPassengerJson and RailwayByDemandRequirementsJson.
 */
package ru.zenvinex.api.booking.model.railway

import com.google.gson.annotations.SerializedName

enum class CarriageTypeJson {
    @SerializedName("shared")
    SHARED,

    @SerializedName("soft")
    SOFT,

    @SerializedName("luxury")
    LUXURY,

    @SerializedName("compartment")
    COMPARTMENT,

    @SerializedName("reserved_seat")
    RESERVED_SEAT,

    @SerializedName("sedentary")
    SEDENTARY,

    @SerializedName("baggage")
    BAGGAGE,
}
