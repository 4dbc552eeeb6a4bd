/*
 * Holds one railway carriage as the JSON gives it: its number, class, carrier and services list,
 * located by segment and record index. The snake_case keys come from @SerializedName. As a plain
 * class it compares by reference.
 */
package ru.zenvinex.api.booking.model.railway

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class RailwayCarsJson(

    @SerializedName("car_number")
    val carNumber: String,

    @SerializedName("services")
    val services: List<CarriageUtilityJson>,

    @SerializedName("segment_index")
    val segmentIndex: Int,

    @SerializedName("record_index")
    val recordIndex: Int,

    @SerializedName("service_class")
    val serviceClass: String,

    @SerializedName("carrier_name")
    val carrierName: String,

    @SerializedName("has_electronic_registration")
    val hasElectronicRegistration: Boolean,

    @SerializedName("is_bedding_selection_possible")
    val isBeddingSelectionPossible: Boolean,

    ) : Serializable
