/*
 * SBP payment payload with only the device and payment type strings, plus a fixed empty marker
 * field.
 */
package ru.zenvinex.api.payment

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import ru.zenvinex.api.booking.model.payment.BasePaymentInfoJson
import ru.zenvinex.core.main.model.PaymentType

class SbpPaymentInfoJson(
        @SerializedName("pay_device")
        override val payDevice: String?,
        @SerializedName("payment_type")
        override val paymentType: String?
) : BasePaymentInfoJson, Serializable {
    /**
     * A fixed analytics code from PaymentType, set regardless of the paymentType passed in.
     */
    override val analyticsPaymentType: String = PaymentType.ACQUIRING_SBP.type

    // Serialized as an empty object
    private val sbp = EmptyClassJson()

    /**
     * Private and nested, so only this class can create it. It is Serializable so the outer class
     * stays Java-serializable.
     */
    private class EmptyClassJson : Serializable
}
