/*
 * One pet entry for a pets ticket, with passenger, value, board and carrier type strings; unlike
 * in AdditionalService, height, length, width and weight are all non-null Int.
 */
package ru.zenvinex.support_form.data.network.model

import com.google.gson.annotations.SerializedName

class PetData(

    @SerializedName("passenger")
    val passenger: String,

    @SerializedName("value")
    val value: String,

    @SerializedName("board_type")
    val boardType: String,

    @SerializedName("carrier_type")
    val carrierType: String,

    @SerializedName("height")
    val height: Int,

    @SerializedName("length")
    val length: Int,

    @SerializedName("width")
    val width: Int,

    @SerializedName("weight")
    val weight: Int

)
