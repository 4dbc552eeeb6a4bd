/*
 * Ticket payload carrying only a birthdate string.
 */
package ru.zenvinex.support_form.data.network.model

import com.google.gson.annotations.SerializedName

class AdditionalTicketData (

    @SerializedName("birthdate")
    val birthdate: String
)
