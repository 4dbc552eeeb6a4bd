/*
 * Gson model of one ancillary product offer, with its availability, price, offer position data,
 * selection flag and token.
 */
package ru.zenvinex.feature_cyrovia.data.network.model.products

import com.google.gson.JsonObject
import ru.zenvinex.feature_cyrovia.data.network.model.AncillaryPriceJson
import ru.zenvinex.feature_cyrovia.data.network.model.OfferPositionJson
import ru.zenvinex.feature_cyrovia.data.network.model.OfferPositionSchemaJson

/**
 * The description is kept as a raw JsonObject, not as a DescriptionJson, and available and
 * unavailableReason are the only nullable fields.
 */
data class AncProductJson(
	val available: Boolean?,
	val description: JsonObject,
	val group: String,
	val flowType: FlowType = FlowType.unknown,
	val offerPosition: OfferPositionJson,
	val offerPositionSchema: OfferPositionSchemaJson,
	val price: AncillaryPriceJson,
	val selected: Boolean,
	val subgroup: String,
	val title: String,
	val token: String,
	val unavailableReason: String?
) {

	/**
	 * Gson matches enum values by constant name, so these names must equal the JSON strings
	 * exactly.
	 */
	enum class FlowType { unknown, crossale, postsale }
}
