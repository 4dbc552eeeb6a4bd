/*
 * Lists the extra reservation fields by wire key; ISSUING_COUNTRY is read from "country", so its
 * name and key differ.
 */
package ru.zenvinex.booking.data.network.model.booking

import com.google.gson.annotations.SerializedName

enum class ReservingFieldsJson {
    @SerializedName("birthday")
    BIRTHDAY,

    @SerializedName("middle_name")
    MIDDLE_NAME,

    @SerializedName("country")
    ISSUING_COUNTRY,

    @SerializedName("document")
    DOCUMENT,

    @SerializedName("passengers_contacts")
    PASSENGERS_CONTACTS,
}
