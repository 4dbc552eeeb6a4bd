/*
 * Acquiring payment options: the payment method list comes from pay_devices and per-method
 * settings from pay_devices_options, where each of the four method entries is nullable and holds
 * settings only for that method.
 */
package ru.zenvinex.booking.data.network.model.payment

import com.google.gson.annotations.SerializedName

class AquiringOptionsJson(
    @SerializedName(value = "pay_devices")
    val paymentMethods: List<PaymentTypeOptionsJson.PaymentMethodJson>,
    @SerializedName(value = "pay_devices_options")
    val paymentMethodOptions: PaymentMethodOptonsJson
) : PaymentTypeOptionsJson() {

    class PaymentMethodOptonsJson(
        val googlePay: GooglePayOptionJson?,
        val sofort: SofortOptionJson?,
        val ideal: IdealOptionJson?,
        val spb: SpbOptionJson?
    ) {

        /**
         * Being sealed, OptionJson admits only the four option classes declared in this file as
         * subclasses.
         */
        sealed class OptionJson

        class GooglePayOptionJson(
            val gateway: String,
            val merchantId: String
        ) : OptionJson()

        class SpbOptionJson : OptionJson()

        class SofortOptionJson : OptionJson()

        class IdealOptionJson(
            val pk: String,
            val availableIssuers: Map<String, Collection<IssuerJson>>
        ) : OptionJson() {

            /**
             * Grouped under string keys in availableIssuers, each identified by bic and name.
             */
            class IssuerJson(
                val bic: String,
                val name: String
            )
        }
    }
}
