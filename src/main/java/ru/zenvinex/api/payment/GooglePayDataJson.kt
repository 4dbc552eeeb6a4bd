/*
 * Google Pay section of a payment. It has an optional test flag, optional card meta and a required
 * token under "payment_data".
 */
package ru.zenvinex.api.payment

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class GooglePayDataJson(
    @SerializedName("is_test") val isTest: Boolean?,
    @SerializedName("card_meta") val cardMeta: CardMetaJson?,
    @SerializedName("payment_data") val paymentData: GooglePayTokenJson
) : Serializable
