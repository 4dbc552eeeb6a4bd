/*
 * Gson model of one order item that also carries its own status string and optional error text.
 */
package ru.zenvinex.feature_cyrovia.data.network.model

import com.google.gson.annotations.SerializedName
import ru.zenvinex.feature_cyrovia.data.network.model.products.AncProductJson

/**
 * The JSON key message fills errorMessage, and both error fields are nullable.
 */
class OrderItemWithStatusJson(
	val status: String?,
	override val orderItemStatus: OrderItemStatusJson,
	override val price: AncillaryPriceJson,
	override val product: AncProductJson,
	override val token: String,
	@SerializedName("error") val error: String?,
	@SerializedName("message") val errorMessage: String?,
) : IOrderItemJson
