/*
 * One requested extra service for a passenger, sent inside AdditionalServicesData; type, value and
 * passenger are strings, and the four size and weight fields are nullable integers.
 */
package ru.zenvinex.support_form.data.network.model

import com.google.gson.annotations.SerializedName

class AdditionalService(

    @SerializedName("type")
    val type: String,

    @SerializedName("value")
    val value: String,

    @SerializedName("passenger")
    val passenger: String,

    @SerializedName("height")
    val height: Int?,

    @SerializedName("length")
    val length: Int?,

    @SerializedName("width")
    val width: Int?,

    @SerializedName("weight")
    val weight: Int?
)
