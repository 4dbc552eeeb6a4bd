/*
 * Names the device used for a payment in JSON: CARD_NEW is sent as card, CARD_FROM_ACCOUNT as
 * account_card, and the others as sbp and google_pay.
 */
package ru.zenvinex.booking.data.network.model.payment

import com.google.gson.annotations.SerializedName

enum class PayDeviceJson {

    @SerializedName("card")
    CARD_NEW,

    @SerializedName("sbp")
    SBP,

    @SerializedName("account_card")
    CARD_FROM_ACCOUNT,

    @SerializedName("google_pay")
    GOOGLE_PAY,
}
