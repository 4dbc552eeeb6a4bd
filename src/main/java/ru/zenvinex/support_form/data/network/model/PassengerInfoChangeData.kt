/*
 * One passenger change entry, made of type, value and passenger strings, listed inside
 * PassengersData.
 */
package ru.zenvinex.support_form.data.network.model

import com.google.gson.annotations.SerializedName

class PassengerInfoChangeData(

    @SerializedName("type")
    val type: String,

    @SerializedName("value")
    val value: String,

    @SerializedName("passenger")
    val passenger: String
)
