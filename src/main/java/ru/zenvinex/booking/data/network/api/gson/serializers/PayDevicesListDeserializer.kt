/*
 * Turns a JSON array into a list of payment methods, tolerating bad entries so one malformed item
 * does not fail the whole list.
 */
package ru.zenvinex.booking.data.network.api.gson.serializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

import ru.zenvinex.booking.data.network.model.payment.PaymentTypeOptionsJson

internal class PayDevicesListDeserializer : JsonDeserializer<List<PaymentTypeOptionsJson.PaymentMethodJson>> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): List<PaymentTypeOptionsJson.PaymentMethodJson> {
        // Entries that fail to deserialize are skipped.
        return json.asJsonArray.mapNotNull { jsonElement ->
            kotlin.runCatching {
                // A null result, as for a JSON null entry, is dropped by mapNotNull in the same
                // way.
                context.deserialize<PaymentTypeOptionsJson.PaymentMethodJson>(
                    jsonElement,
                    PaymentTypeOptionsJson.PaymentMethodJson::class.java,
                )
            }.getOrNull()
        }
    }
}
