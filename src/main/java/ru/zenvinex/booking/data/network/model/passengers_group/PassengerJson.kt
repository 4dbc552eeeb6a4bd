/*
 * Describes one passenger as exchanged in JSON: names, birthday, gender, country and document
 * data, plus an optional mileage card and contacts.
 */
package ru.zenvinex.booking.data.network.model.passengers_group

import com.google.gson.annotations.SerializedName

import java.util.Date

class PassengerJson(
        @field:SerializedName("like")
        val ageGroup: String,

        @field:SerializedName("first_name")
        val firstName: String,

        @field:SerializedName("last_name")
        val lastName: String,

        @field:SerializedName("birthday")
        val birthday: Date,

        @field:SerializedName("gender")
        val gender: PassengerGenderJson,

        @field:SerializedName("document_type")
        val documentType: String?,

        @field:SerializedName("passport_number")
        val passportNumber: String?,

        @field:SerializedName("adult_index")
        val adultIndex: String?,

        @field:SerializedName("middle_name")
        val middleName: String?,

        @field:SerializedName("passport_expdate")
        val passportExpDate: Date?,

        @field:SerializedName("country")
        val country: String,

        @field:SerializedName("mileage_card")
        val telmeRo: TelmeRoJson?,

        @field:SerializedName("contacts")
        val contacts: ContactsJson?
)
