/*
 * Builds the JSON body for adding products to an order: the order token plus one entry per offer,
 * each holding the offer's token and a data object. The constructor's products collection is not
 * stored as given. It is converted once, at construction, into the serialized products list, so
 * later changes to the source collection do not reach the request.
 */
package cyrovia.network

import ancillary4.BaggageProduct
import ancillary4.MealProduct
import ancillary4.ProductOffer
import com.google.gson.annotations.SerializedName

internal class AddItemsRequest(

    @SerializedName("order_token")
    private val orderToken: String,

    products: Collection<ProductOffer>

) {

    /**
     * Baggage and meal offers put their passenger index into data. Any other offer type gets
     * EmptyAddItemData, which has no fields and so is written by Gson as an empty object. Entries
     * keep the collection's iteration order.
     */
    @SerializedName("products")
    private val products = products.map { offer ->
        AddItem(
            token = offer.token.value,
            data = when (offer) {
                is BaggageProduct -> AddItem.PassengerAddItemData(
                    passengerIndex = offer.passengerIndex.value
                )
                is MealProduct -> AddItem.PassengerAddItemData(
                    passengerIndex = offer.passengerIndex.value
                )
                else -> AddItem.EmptyAddItemData()
            }
        )
    }

    class AddItem(

        @SerializedName("token")
        private val token: String,

        @SerializedName("data")
        private val data: AddItemData?

    ) {

        interface AddItemData

        class EmptyAddItemData : AddItemData

        class PassengerAddItemData(

            @SerializedName("passenger_index")
            private val passengerIndex: Int

        ) : AddItemData

    }

}
