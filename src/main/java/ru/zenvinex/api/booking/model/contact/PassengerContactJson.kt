package ru.zenvinex.api.booking.model.contact

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A passenger's e-mail and phone as the booking API sends and takes them. */
data class PassengerContactJson(
    @SerializedName("email") val email: String?,
    @SerializedName("phone_number") val phoneNumber: String?,
) : Serializable
