/*
 * Describes the JSON body sent to reserve seats. It holds the passengers grouped by age category,
 * the contact details, a token and the customer, plus optional extras: a referral code, additional
 * fares, request options and preferred railway seats. Gson serializes it and renames fields by
 * their SerializedName annotations, so passengersGroup goes out as "passengers" and contactDetails
 * as "details".
 */
package ru.zenvinex.booking.data.network.api

import com.google.gson.annotations.SerializedName
import java.util.Date
import ru.zenvinex.booking.data.network.model.contact_details.ContactDetailsJson
import ru.zenvinex.booking.data.network.model.passengers_group.DocumentTypeJson
import ru.zenvinex.booking.data.network.model.passengers_group.TelmeRoJson
import ru.zenvinex.booking.data.network.model.passengers_group.PassengerGenderJson
import ru.zenvinex.railway.data.network.model.RailwayPreferredSeatsForRecordJson

class ReservingSeatsRequestJson(
    val authToken: String?,
    @SerializedName("passengers")
    val passengersGroup: PassengersGroupJson,
    @SerializedName("details")
    val contactDetails: ContactDetailsJson,
    val token: String,
    val referralCode: String? = null,
    val additionalFares: List<String> = emptyList(),
    val options: RequestOptionsJson? = null,
    val customer: RequestCustomerModelJson,
    val rzdSeats: List<RailwayPreferredSeatsForRecordJson>? = null
) {

    /**
     * Each age list defaults to empty. A request built with only adults therefore still sends
     * empty "child" and "infant" arrays rather than leaving those keys out.
     */
    class PassengersGroupJson(
        @SerializedName("adult")
        val adults: List<PassengerJson> = emptyList(),
        @SerializedName("child")
        val children: List<PassengerJson> = emptyList(),
        @SerializedName("infant")
        val infants: List<PassengerJson> = emptyList()
    )

    /**
     * Only gender, names and birthday are required. telmeRo goes out as "mileage_card".
     */
    class PassengerJson(
        val accountPassengerId: String? = null,
        val gender: PassengerGenderJson,
        val firstName: String,
        val lastName: String,
        val middleName: String? = null,
        val birthday: Date,
        val country: String? = null,
        val documentType: DocumentTypeJson? = null,
        val passportNumber: String? = null,
        val passportExpdate: Date? = null,
        val contacts: ContactDetailsJson? = null,
        @SerializedName("mileage_card")
        val telmeRo: TelmeRoJson? = null
    )
}
