/*
 * Builds the payment-type-to-options map. Each key of the JSON object is converted to a
 * PaymentTypeJson, and its value is parsed with the options class that matches that type, giving a
 * map whose values are typed per payment type.
 */
package ru.zenvinex.booking.data.network.api.gson.serializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import ru.zenvinex.booking.data.network.model.payment.AquiringOptionsJson
import ru.zenvinex.booking.data.network.model.payment.GdsOptionsJson
import ru.zenvinex.booking.data.network.model.payment.PaymentTypeJson
import ru.zenvinex.booking.data.network.model.payment.PaymentTypeOptionsJson
import java.lang.reflect.Type

/**
 * Parses a map of payment type to its options; entries whose type or options
 * cannot be parsed are skipped.
 */
class PaymentTypesOptionsDeserializer : JsonDeserializer<Map<PaymentTypeJson, PaymentTypeOptionsJson>> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext,
    ): Map<PaymentTypeJson, PaymentTypeOptionsJson> {
        val jsonObject = json.asJsonObject
        // runCatching turns any exception within one entry into null, which mapNotNull then drops.
        // For example, in an object with keys "GDS" and "x", if "x" fails to convert, the result
        // holds only the GDS entry.
        val typedOptions = jsonObject.asMap().mapNotNull { (typeJsonRaw, paymentOptions) ->
            runCatching {
                // The key is wrapped in a JsonPrimitive so the context can convert the plain
                // string key as it would a JSON string value.
                val type: PaymentTypeJson = context.deserialize(JsonPrimitive(typeJsonRaw), PaymentTypeJson::class.java)
                val options: PaymentTypeOptionsJson = when (type) {
                    PaymentTypeJson.ACQUIRING -> context.deserialize<AquiringOptionsJson>(
                        paymentOptions!!,
                        AquiringOptionsJson::class.java,
                    )

                    PaymentTypeJson.GDS -> context.deserialize<GdsOptionsJson>(
                        paymentOptions!!,
                        GdsOptionsJson::class.java,
                    )

                    // Если в будущем добавится новый тип, добавить тут его разбор.
                }

                type to options
            }.getOrNull()
        }.toMap()

        return typedOptions
    }
}
