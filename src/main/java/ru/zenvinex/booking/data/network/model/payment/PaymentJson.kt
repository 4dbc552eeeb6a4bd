/*
 * Describes a payment's state: its status, whether it is partial, its type and device, and an
 * optional redirect URL. The enum fields are nullable because Gson yields null for a string that
 * matches no SerializedName.
 */
package ru.zenvinex.booking.data.network.model.payment

import com.google.gson.annotations.SerializedName

class PaymentJson(
        @field:SerializedName("status")
        val status: PaymentStatusJson?,

        @field:SerializedName("partial_payment")
        val isPartialPayment: Boolean,

        @field:SerializedName("payment_type")
        val paymentType: PaymentTypeJson?,

        @field:SerializedName("pay_device")
        val payDevice: PayDeviceJson?,

        @field:SerializedName("redirect_url")
        val redirectUrl: String?
) {
    /**
     * Only success and pending are recognised, so any other status string becomes null.
     */
    enum class PaymentStatusJson {

        @SerializedName("success")
        SUCCESS,

        @SerializedName("pending")
        PENDING
    }
}
