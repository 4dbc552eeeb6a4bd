/*
 * Lists the seat reservation modes; Gson reads and writes each constant by its snake_case wire
 * name, never the constant name.
 */
package ru.zenvinex.api.booking.model.railway

import com.google.gson.annotations.SerializedName

enum class ReservationTypeJson {
    /**
     * Обычное
     */
    @SerializedName("usual")
    USUAL,

    /**
     * Два места подряд
     */
    @SerializedName("two_places_at_once")
    TWO_PLACES_AT_ONCE,

    /**
     * Четыре места подряд
     */
    @SerializedName("four_places_at_once")
    FOUR_PLACES_AT_ONCE,
}
