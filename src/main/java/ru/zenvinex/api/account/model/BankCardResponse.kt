/*
 * Holds a bank card as Gson maps it from JSON, binding snake_case keys to fields; all fields are
 * nullable, and only id has a default.
 */
package ru.zenvinex.api.account.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class BankCardResponse(

        @SerializedName("id")
        var id: String? = null,

        @SerializedName("cardholder")
        var cardholder: String?,

        @SerializedName("pan")
        var pan: String?,

        @SerializedName("exp_date_year")
        var expirationYear: String?,

        @SerializedName("exp_date_month")
        var expirationMonth: String?) : Serializable
