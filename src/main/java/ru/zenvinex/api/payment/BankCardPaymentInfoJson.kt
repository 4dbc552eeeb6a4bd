/*
 * Gson-mapped bank card payment payload that fills BasePaymentInfoJson with the card under "card",
 * plus the device and payment type strings.
 */
package ru.zenvinex.api.payment

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import ru.zenvinex.api.booking.model.payment.BasePaymentInfoJson
import bankcard.BankCardData

data class BankCardPaymentInfoJson(

    @SerializedName("card")
    private var card: BankCardData? = null,

    @SerializedName("pay_device")
    override val payDevice: String?,

    @SerializedName("payment_type")
    override val paymentType: String?

) : BasePaymentInfoJson, Serializable {

    // The setter stores a copy, not the passed instance
    var bankCard: BankCardData?
        get() = card
        set(value) {
            // The getter returns the stored object itself. Only values written through this setter
            // are detached from the caller's instance.
            card = BankCardData(value)
        }
}
