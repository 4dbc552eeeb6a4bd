/*
 * Describes what one payment type allows. The methods come from pay_devices as enum constants, and
 * their settings come from pay_devices_options, where each configurable method has its own
 * nullable entry.
 */
package ru.zenvinex.booking.data.network.model.payment

import com.google.gson.annotations.SerializedName

class PaymentTypeOptionsJson(
        @field:SerializedName("pay_devices")
        val paymentMethods: List<PaymentMethodJson>,

        @field:SerializedName("pay_devices_options")
        val paymentMethodOptions: PaymentMethodOptonsJson
) {

    enum class PaymentMethodJson {
        @SerializedName("card")
        CARD,

        @SerializedName("google_pay")
        GOOGLE_PAY,

        @SerializedName("sofort")
        SOFORT,

        @SerializedName("ideal")
        IDEAL,

        @SerializedName("sbp")
        SBP,
    }

    /**
     * With no SerializedName here, Gson matches JSON keys to the property names exactly as
     * written. An entry is null when its key is absent.
     */
    class PaymentMethodOptonsJson(
            val googlePay: GooglePayOptionJson?,
            val sofort: SofortOptionJson?,
            val ideal: IdealOptionJson?,
            val spb: SpbOptionJson?
    ) {
        /**
         * The sealed base only groups the option classes; each property names its concrete class,
         * so Gson builds that class directly.
         */
        sealed class OptionJson

        class GooglePayOptionJson(
                val gateway: String,
                val merchantId: String
        ): OptionJson()

        /**
         * Has no fields, so a non-null value only shows that the key was present.
         */
        class SofortOptionJson: OptionJson()

        /**
         * Issuers are grouped under string keys, and each key holds a collection of bic and name
         * pairs.
         */
        class IdealOptionJson(
                val pk: String,
                val availableIssuers: Map<String, Collection<IssuerJson>>
        ): OptionJson() {

            class IssuerJson(
                    val bic: String,
                    val name: String
            )
        }

        /**
         * Like SofortOptionJson, carries no data beyond being present.
         */
        class SpbOptionJson: OptionJson()
    }
}
