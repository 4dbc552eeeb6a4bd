/*
 * Maps passenger gender to the one-letter JSON values m and f.
 */
package ru.zenvinex.booking.data.network.model.passengers_group

import com.google.gson.annotations.SerializedName

enum class PassengerGenderJson {

    @SerializedName("m")
    MALE,

    @SerializedName("f")
    FEMALE
}
