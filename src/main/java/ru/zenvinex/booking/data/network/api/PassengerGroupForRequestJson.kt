/*
 * Groups passengers by age, serialized under the singular keys "adult", "child" and "infant", with
 * only the adult list non-null. Each passenger carries names, country, gender, a birthday, and an
 * optional document number and expiry date. The dates' JSON form depends on Gson's date settings.
 * Optional contacts are included, and id and middleName default to null.
 */
package ru.zenvinex.booking.data.network.api

import com.google.gson.annotations.SerializedName
import ru.zenvinex.booking.data.network.model.passengers_group.ContactsJson
import ru.zenvinex.booking.data.network.model.passengers_group.PassengerGenderJson
import java.util.Date

/**
 * Данные пассажиров для запроса на букинг
 */
class PassengerGroupForRequestJson(
    @SerializedName("adult") val adults: List<PassengerForRequestJson>,
    @SerializedName("child") val children: List<PassengerForRequestJson>?,
    @SerializedName("infant") val infants: List<PassengerForRequestJson>?
) {

    class PassengerForRequestJson(
        val id: String? = null,
        val firstName: String,
        val lastName: String,
        val middleName: String? = null,
        @SerializedName("country") val countryCode: String,
        val gender: PassengerGenderJson,
        val birthday: Date,
        @SerializedName("passport_number") val documentNumber: String?,
        @SerializedName("passport_expdate") val documentExpirationDate: Date?,
        @SerializedName("contacts") val contacts: ContactsJson?
    )
}
