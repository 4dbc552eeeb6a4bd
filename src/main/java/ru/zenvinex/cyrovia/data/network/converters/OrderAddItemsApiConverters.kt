/*
 * Parses the add-items reply in layers. responseDeserializer splits on the top-level "status".
 * errorDeserializer maps a failed reply's "error" code to one of six concrete error classes, and
 * AddItemResultConverter parses a single OrderItemResult entry. registerOrderAddItemsAdapters
 * binds each of them to its exact type. Each level hands off to the next through the
 * JsonDeserializationContext, so any class not registered there, such as the concrete error
 * classes, is parsed by Gson's default reflection.
 */
package ru.zenvinex.cyrovia.data.network.converters

import cyrovia.network.AddItemsResponse
import cyrovia.network.OffersNotFormedError
import cyrovia.network.OrderBeingFormed as OrderBeingFormedError
import cyrovia.network.OrderFrozen as OrderFrozenError
import cyrovia.network.OrderNotFoundError
import cyrovia.network.RequestFormatError
import cyrovia.network.ServerError
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import java.lang.reflect.Type
import jsonparsing.parseFields
import ru.zenvinex.cyrovia.data.network.model.order.OrderJson

internal object OrderAddItemsApiConverters {

    /**
     * Reuses the shared AddItemsResponseDeserializer object, so "success" and "fail" are the only
     * statuses it accepts.
     */
    internal val responseDeserializer: JsonDeserializer<AddItemsResponse> = AddItemsResponseDeserializer

    internal val errorDeserializer = object : JsonDeserializer<AddItemsResponse.AddItemsOutcome> {
        // Value of the "error" field -> concrete error class
        private val errorClasses: Map<String, Class<out AddItemsResponse.AddItemsOutcome>> =
            arrayOf<Pair<String, Class<out AddItemsResponse.AddItemsOutcome>>>(
                "requestFormat" to RequestFormatError::class.java,
                "serverError" to ServerError::class.java,
                "orderNotFound" to OrderNotFoundError::class.java,
                "orderBeingFormed" to OrderBeingFormedError::class.java,
                "orderFrozen" to OrderFrozenError::class.java,
                "offersNotFormed" to OffersNotFormedError::class.java
            ).associate { it }

        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): AddItemsResponse.AddItemsOutcome {
            // Only the "error" string decides the class. For example,
            // {"status":"fail","error":"orderFrozen"} maps to OrderFrozenError, and then the whole
            // object, not just that field, is parsed as that class.
            val type = json.asJsonObject.getAsJsonPrimitive("error").asString
            // A present but unlisted code is rejected rather than mapped to a generic error, so
            // each new server code needs its own entry in errorClasses.
            val errorType = errorClasses[type] ?: throw JsonParseException("Неизвестный тип ошибки: $type")
            return context.deserialize<AddItemsResponse.AddItemsOutcome>(json, errorType)
        }
    }

    /**
     * Registered for OrderItemResult; it builds AddedItem or FailedItem for each entry from that
     * entry's own "status".
     */
    object AddItemResultConverter : JsonDeserializer<AddItemsResponse.AddItemsResult.OrderItemResult> {

        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): AddItemsResponse.AddItemsResult.OrderItemResult = with(json.asJsonObject) {
            parseFields(context) {
                // Only the exact value "success" counts as added; every other status value takes
                // the failure branch.
                when (it.context.deserialize<String>(it.json.get("status"), String::class.java)) {
                    "success" -> deserializeSuccess(context, json)
                    else -> deserializeFailure(context, json)
                }
            }
        }

        /**
         * Reads "error" and "message" from the entry and also parses the same flat object as
         * OrderItemJson. The item's fields therefore sit beside the status fields rather than
         * under a nested key.
         */
        private fun deserializeFailure(context: JsonDeserializationContext, json: JsonElement) = with(json.asJsonObject) {
            parseFields(context) {
                AddItemsResponse.AddItemsResult.OrderItemResult.FailedItem(
                    error = it.context.deserialize<String>(it.json.get("error"), String::class.java),
                    message = it.context.deserialize<String>(it.json.get("message"), String::class.java),
                    orderItem = context.deserialize<OrderJson.OrderItemJson>(json, OrderJson.OrderItemJson::class.java)
                )
            }
        }

        /**
         * A successful entry carries only the item, which is parsed from the whole entry object.
         */
        private fun deserializeSuccess(context: JsonDeserializationContext, json: JsonElement) =
            AddItemsResponse.AddItemsResult.OrderItemResult.AddedItem(
                orderItem = context.deserialize<OrderJson.OrderItemJson>(json, OrderJson.OrderItemJson::class.java)
            )
    }
}
