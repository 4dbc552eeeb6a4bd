package ru.zenvinex.api.payment

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import ru.zenvinex.api.booking.model.payment.BasePaymentInfoJson
import ru.zenvinex.core.main.model.PaymentType

/**
 * Gson also writes private fields, so every serialized instance carries an empty "sofort" object;
 * nothing in this class reads it.
 */
data class SofortPaymentInfoJson(
    @SerializedName("pay_device") override val payDevice: String?,
    @SerializedName("payment_type") override val paymentType: String?
) : BasePaymentInfoJson, Serializable {
    /**
     * Чтобы аналитики могли различать SOFORT в своих отчетах, мы будет его обозначать как пара двух обозначений - тип группы ACQUIRING и
     * сам SOFORT.
     */
    override val analyticsPaymentType: String =
        "${PaymentType.ACQUIRING.type}_${PaymentType.SOFORT.type}"

    private var sofort: EmptyClassJson = EmptyClassJson()

    /**
     * Must be Serializable, or Java serialization of the enclosing class fails.
     */
    private class EmptyClassJson : Serializable
}
