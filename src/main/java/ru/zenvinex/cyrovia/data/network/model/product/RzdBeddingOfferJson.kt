/*
 * Models a bedding offer parsed from JSON: common offer fields override ProductOfferJson, while
 * DescriptionJson adds car number, service class, bedding type and vehicle types.
 */
package ru.zenvinex.cyrovia.data.network.model.product

import com.google.gson.annotations.SerializedName

import ancillary4.ProductOffer
import ancillary4.ProductSubgroup
import ancillary4.ProductType

import ru.zenvinex.core.main.model.Price

class RzdBeddingOfferJson(
        override val description: DescriptionJson,
        override val group: ProductType,
        override val flowType: String,
        override val offerPosition: ProductOfferJson.OfferPositionJson,
        override val price: Price,
        override val subgroup: ProductSubgroup,
        override val token: ProductOffer.Token,
) : ProductOfferJson() {

    data class DescriptionJson(
            val carNumber: String,
            val serviceClass: String,
            val type: RzdBeddingTypeJson,
            val vehicleTypes: List<VehicleTypeJson>
    )

    /**
     * Gson matches "by_demand" and "by_passenger" to these constants; under its default enum
     * handling, any other string leaves the field null.
     */
    enum class RzdBeddingTypeJson {
        @SerializedName("by_demand")
        BY_DEMAND,
        @SerializedName("by_passenger")
        BY_PASSENGER
    }
}
