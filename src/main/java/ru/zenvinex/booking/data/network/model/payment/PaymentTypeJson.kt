/*
 * Distinguishes the two payment types, acquiring and gds, which also key the options map in
 * WithPaymentOptionsJson.
 */
package ru.zenvinex.booking.data.network.model.payment

import com.google.gson.annotations.SerializedName

enum class PaymentTypeJson {
    @SerializedName("acquiring")
    ACQUIRING,

    @SerializedName("gds")
    GDS,
}
