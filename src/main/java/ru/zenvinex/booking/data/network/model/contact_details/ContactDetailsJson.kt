/*
 * Holds email and phone plus screen and timezone strings, whose defaults apply only when Kotlin
 * code calls the constructor.
 */
package ru.zenvinex.booking.data.network.model.contact_details

import com.google.gson.annotations.SerializedName

class ContactDetailsJson(
    val email: String,
    val phoneNumber: String,
    val screenWidth: String = "1000",
    val screenHeight: String = "1000",
    @SerializedName("timezone") val timeZone: String = "100"
)
