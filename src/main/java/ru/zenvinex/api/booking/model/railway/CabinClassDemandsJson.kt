/*
 * Cabin placement demands, which Gson maps to and from the snake_case string in each
 * @SerializedName annotation.
 */
package ru.zenvinex.api.booking.model.railway

import com.google.gson.annotations.SerializedName

enum class CabinClassDemandsJson {
    @SerializedName("in_one_cabin")
    IN_ONE_CABIN,

    @SerializedName("no_side_places")
    NO_SIDE_PLACES,

    @SerializedName("in_one_compartment")
    IN_ONE_COMPARTMENT,
}
