/*
 * Kinds of order change. Gson reads and writes each constant through its snake_case SerializedName
 * string, not through the Kotlin constant name.
 */
package ru.zenvinex.order_changes.data.network.model

import com.google.gson.annotations.SerializedName

enum class ChangeTemplateJson {
    @SerializedName("new_departure_time")
    NEW_DEPARTURE_TIME,

    @SerializedName("new_arrival_time")
    NEW_ARRIVAL_TIME,

    @SerializedName("new_equipment")
    NEW_EQUIPMENT,

    @SerializedName("new_terminal")
    NEW_TERMINAL,

    @SerializedName("replacement")
    REPLACEMENT,

    @SerializedName("cancellation")
    CANCELLATION,
}
