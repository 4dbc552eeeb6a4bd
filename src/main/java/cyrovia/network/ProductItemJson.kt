/*
 * Builds the product item sent for an offer: the offer's token plus optional parameters. Because
 * the parameters type is sealed, they can only take the empty or passenger-index shape.
 */
package cyrovia.network

import com.google.gson.annotations.SerializedName

import offer.OfferTokens
import offer.PassengerIndexOffer
import offer.PassengerOffer

class ProductItemJson(
    @SerializedName("token")
    val token: String,
    @SerializedName("data")
    val data: ParamsJson?,
) {
    sealed interface ParamsJson

    class EmptyParamsJson : ParamsJson

    class PassengerIndexJson(
        @SerializedName("passenger_index")
        val passengerIndex: Int,
    ) : ParamsJson

    companion object {
        /**
         * Offers of either passenger kind send their passenger index. Any other offer sends an
         * empty parameters object, so data is never null here.
         */
        fun fromOffer(offer: OfferTokens): ProductItemJson =
            ProductItemJson(
                token = offer.token,
                data = when (offer) {
                    is PassengerIndexOffer -> PassengerIndexJson(offer.passengerIndex)
                    is PassengerOffer -> PassengerIndexJson(offer.passengerIndex)
                    else -> EmptyParamsJson()
                }
            )
    }
}
