/*
 * iDEAL payment payload that puts the optional IdealJson under "ideal" beside the device and
 * payment type strings.
 */
package ru.zenvinex.api.payment

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import ru.zenvinex.api.booking.model.payment.BasePaymentInfoJson
import ru.zenvinex.core.main.model.PaymentType

data class IdealPaymentInfoJson(
    @SerializedName("ideal")
    val ideal: IdealJson? = null,
    @SerializedName("pay_device")
    override val payDevice: String?,
    @SerializedName("payment_type")
    override val paymentType: String?
) : BasePaymentInfoJson, Serializable {

    /**
     * Joins the ACQUIRING and IDEAL type codes with an underscore, giving the form
     * "<acquiring>_<ideal>".
     */
    override val analyticsPaymentType: String = PaymentType.ACQUIRING.type + "_" + PaymentType.IDEAL.type
}
