/*
 * Google Pay payment payload that nests GooglePayDataJson under "google_pay" next to the device
 * and payment type strings.
 */
package ru.zenvinex.api.payment

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import ru.zenvinex.api.booking.model.payment.BasePaymentInfoJson
import ru.zenvinex.core.main.model.PaymentType

data class GooglePayPaymentInfoJson(
    @SerializedName("google_pay")
    val googlePay: GooglePayDataJson,
    @SerializedName("pay_device")
    override val payDevice: String?,
    @SerializedName("payment_type")
    override val paymentType: String?
) : BasePaymentInfoJson, Serializable {

    /**
     * A fixed analytics code read from PaymentType. It does not depend on the paymentType value
     * passed in.
     */
    override val analyticsPaymentType: String = PaymentType.ACQUIRING_GOOGLE_PAY.type
}
