/*
 * Mirrors the add-items converters for the remove-items reply. responseDeserializer splits on
 * "status", errorDeserializer turns a failed reply's "error" code into a concrete error class, and
 * RemoveItemResultConverter parses one OrderItemResult entry as RemovedItem or FailedItem. Control
 * passes between these levels only through the JsonDeserializationContext. They therefore depend
 * on registerRemove-style exact-type registration of each outcome and item-result type to be
 * called at all.
 */
package ru.zenvinex.cyrovia.data.network.converters

import cyrovia.network.OffersNotFormedError
import cyrovia.network.OrderBeingFormed as OrderBeingFormedError
import cyrovia.network.OrderFrozen as OrderFrozenError
import cyrovia.network.OrderNotFoundError
import cyrovia.network.RemoveItemsResponse
import cyrovia.network.RequestFormatError
import cyrovia.network.ServerError
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import java.lang.reflect.Type
import jsonparsing.parseFields
import ru.zenvinex.cyrovia.data.network.model.order.OrderJson

internal object OrderRemoveItemsApiConverters {

    /**
     * Reuses the shared RemoveItemsResponseDeserializer object, which accepts only "success" and
     * "fail".
     */
    internal val responseDeserializer: JsonDeserializer<RemoveItemsResponse> = RemoveItemsResponseDeserializer

    internal val errorDeserializer = object : JsonDeserializer<RemoveItemsResponse.RemoveItemsOutcome> {
        // Value of the "error" field -> concrete error class
        private val errorClasses: Map<String, Class<out RemoveItemsResponse.RemoveItemsOutcome>> =
            arrayOf<Pair<String, Class<out RemoveItemsResponse.RemoveItemsOutcome>>>(
                "requestFormat" to RequestFormatError::class.java,
                "serverError" to ServerError::class.java,
                "orderNotFound" to OrderNotFoundError::class.java,
                "orderBeingFormed" to OrderBeingFormedError::class.java,
                "orderFrozen" to OrderFrozenError::class.java,
                "offersNotFormed" to OffersNotFormedError::class.java
            ).associate { it }

        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): RemoveItemsResponse.RemoveItemsOutcome {
            // For example, "error":"offersNotFormed" selects OffersNotFormedError, and the full
            // JSON object is then parsed as that class.
            val type = json.asJsonObject.getAsJsonPrimitive("error").asString
            // An unknown code fails the whole parse instead of producing a fallback outcome.
            val errorType = errorClasses[type] ?: throw JsonParseException("Неизвестный тип ошибки: $type")
            return context.deserialize<RemoveItemsResponse.RemoveItemsOutcome>(json, errorType)
        }
    }

    /**
     * Decides each entry's kind from that entry's "status": exactly "success" gives RemovedItem,
     * and anything else gives FailedItem.
     */
    object RemoveItemResultConverter : JsonDeserializer<RemoveItemsResponse.RemoveItemsResult.OrderItemResult> {

        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): RemoveItemsResponse.RemoveItemsResult.OrderItemResult = with(json.asJsonObject) {
            parseFields(context) {
                when (it.context.deserialize<String>(it.json.get("status"), String::class.java)) {
                    "success" -> deserializeSuccess(context, json)
                    else -> deserializeFailure(context, json)
                }
            }
        }

        /**
         * "error" and "message" are read from the entry itself, while the same object is parsed
         * again as OrderItemJson, so item fields and failure fields share one level.
         */
        private fun deserializeFailure(context: JsonDeserializationContext, json: JsonElement) = with(json.asJsonObject) {
            parseFields(context) {
                RemoveItemsResponse.RemoveItemsResult.OrderItemResult.FailedItem(
                    error = it.context.deserialize<String>(it.json.get("error"), String::class.java),
                    message = it.context.deserialize<String>(it.json.get("message"), String::class.java),
                    orderItem = context.deserialize<OrderJson.OrderItemJson>(json, OrderJson.OrderItemJson::class.java)
                )
            }
        }

        /**
         * The removed item is the whole entry object parsed as OrderItemJson; it has no status or
         * error fields of its own.
         */
        private fun deserializeSuccess(context: JsonDeserializationContext, json: JsonElement) =
            RemoveItemsResponse.RemoveItemsResult.OrderItemResult.RemovedItem(
                orderItem = context.deserialize<OrderJson.OrderItemJson>(json, OrderJson.OrderItemJson::class.java)
            )
    }
}
