/*
 * Models the promo-code verify response as a sealed choice between Success, which wraps the "data"
 * object, and Error. Gson cannot create the interface itself, so a registered adapter must choose
 * the subtype.
 */
package ru.zenvinex.booking.data.network.api

import com.google.gson.annotations.SerializedName
import ru.zenvinex.booking.data.network.model.promocode.PromoCodePriceJson

sealed interface VerifyPromocodeResponseJson {
    class Success(
        @SerializedName("data")
        val data: PromoCodeData
    ) : VerifyPromocodeResponseJson {

        /**
         * minOrderAmount is nullable, so a code may arrive without a minimum order.
         */
        class PromoCodeData(
            @SerializedName("code")
            val code: String,
            @SerializedName("absolute")
            val absolute: PromoCodePriceJson,
            @SerializedName("minOrderAmount")
            val minOrderAmount: Long?,
        )

    }

    class Error(val error: ErrorJson) : VerifyPromocodeResponseJson
}
