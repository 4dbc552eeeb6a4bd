/*
 * Gson-mapped card details: the last digits and the vendor name, both required.
 */
package ru.zenvinex.api.payment

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CardMetaJson(
    @SerializedName("last_numbers") val lastNumbers: String,
    @SerializedName("vendor") val vendor: String
) : Serializable
