/*
 * Holds an offer whose description has no dedicated model: the shared ProductOfferJson fields are
 * typed, while the description stays a raw Gson JsonObject for callers to inspect.
 */
package ru.zenvinex.cyrovia.data.network.model.product

import com.google.gson.JsonObject

import ancillary4.ProductOffer
import ancillary4.ProductSubgroup
import ancillary4.ProductType

import ru.zenvinex.core.main.model.Price

class UnknownOfferJson(
        override val description: JsonObject,
        override val group: ProductType,
        override val flowType: String,
        override val offerPosition: ProductOfferJson.OfferPositionJson,
        override val price: Price,
        override val subgroup: ProductSubgroup,
        override val token: ProductOffer.Token,
) : ProductOfferJson()
