/*
 * Gives the JSON shape of an order for Gson: tokens, order and payment statuses, a total with its
 * currency, the item list and an optional payment. The status fields are enums whose wire strings
 * come from SerializedName, so renaming a Kotlin constant leaves the JSON unchanged, while editing
 * an annotation changes it. None of these types holds logic; all conversion is done by Gson and
 * whatever adapters it has registered.
 */
package cyrovia.network.model

import cyrovia.network.PayDeviceJson
import cyrovia.network.model.product.ProductOfferJson
import com.google.gson.annotations.SerializedName
import isocodes.CurrencyCode as Currency
import ru.zenvinex.core.main.model.AncOrderToken
import ru.zenvinex.core.main.model.BookingToken
import ru.zenvinex.core.main.model.Price

data class OrderJson(
    val orderToken: AncOrderToken,
    val bookingToken: BookingToken,
    val orderStatus: OrderStatusJson,
    val paymentStatus: PaymentStatusJson,
    val deliveryStatus: String,

    val totalPrice: Long,
    val currency: Currency,
    val orderItems: List<OrderItemJson>,
    val payment: PaymentJson?,
) {

    data class OrderItemJson(
        val token: String,
        val price: Price,
        val orderItemStatus: String,
        val qty: Int,
        val product: ProductOfferJson,
    )

    /**
     * Gson's enum handling maps only the annotated strings, so an unlisted status from the server
     * reads as null rather than failing.
     */
    enum class OrderStatusJson {
        @SerializedName("created")
        CREATED,

        @SerializedName("begin_formed")
        BEGIN_FORMED,

        @SerializedName("formed")
        FORMED,

        @SerializedName("appending")
        APPENDING,

        @SerializedName("payment_process")
        PAYMENT_PROCESS,

        @SerializedName("tds_processing")
        TDS_PROCESSING,

        @SerializedName("payment_finished")
        PAYMENT_FINISHED,

        @SerializedName("delivering")
        DELIVERING,

        @SerializedName("completed")
        COMPLETED,

        @SerializedName("refunding")
        REFUNDING,

        @SerializedName("refunded")
        REFUNDED,

        @SerializedName("partially_refunded")
        PARTIALLY_REFUNDED,

        @SerializedName("refund_failed")
        REFUND_FAILED,
    }

    enum class PaymentStatusJson {
        @SerializedName("payment_created")
        PAYMENT_CREATED,

        @SerializedName("payment_accepting")
        PAYMENT_ACCEPTING,

        @SerializedName("payment_accepted")
        PAYMENT_ACCEPTED,

        @SerializedName("payment_confirming")
        PAYMENT_CONFIRMING,

        @SerializedName("payment_failed")
        PAYMENT_FAILED,

        /**
         * The wire value is plain "completed", the same string that OrderStatusJson uses; the two
         * enums are separate, so the names do not clash.
         */
        @SerializedName("completed")
        PAYMENT_COMPLETED,

        /**
         * This is "partial_refunded", while the order status spells "partially_refunded"; each
         * must match its own field.
         */
        @SerializedName("partial_refunded")
        PAYMENT_PARTIAL_REFUNDED,

        @SerializedName("refunded")
        PAYMENT_REFUNDED,
    }

    /**
     * This is a plain class rather than a data class, so two instances compare equal only when
     * they are the same object.
     */
    class PaymentJson(
        val status: StatusJson,
        val payDevice: PayDeviceJson,
        val redirectUrl: String,
    ) {
        enum class StatusJson {
            /**
             * A Kotlin name cannot start with a digit, so "3ds_confirmation" is mapped onto
             * TDS_CONFIRMATION.
             */
            @SerializedName("3ds_confirmation")
            TDS_CONFIRMATION,

            @SerializedName("payment_error")
            PAYMENT_ERROR,

            @SerializedName("success")
            SUCCESS,
        }
    }
}
