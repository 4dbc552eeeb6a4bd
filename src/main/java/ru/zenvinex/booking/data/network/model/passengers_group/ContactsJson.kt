/*
 * Holds a passenger's contact email and phone number under the JSON keys email and phone_number.
 */
package ru.zenvinex.booking.data.network.model.passengers_group

import com.google.gson.annotations.SerializedName

class ContactsJson(
        @field:SerializedName("email")
        val emailAddress: String,

        @field:SerializedName("phone_number")
        val phoneNumber: String
)
