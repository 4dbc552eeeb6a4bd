/*
 * Turns a JSON array into tariff options by decoding each element as TariffOptionJson.
 */
package ru.zenvinex.api.booking.model.searchfare

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

public class TariffOptionListDeserializer : JsonDeserializer<List<TariffOptionJson>> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): List<TariffOptionJson> {
        // Options that fail to deserialize are skipped
        return json.asJsonArray.mapNotNull {
            // Any exception from one element, such as an unknown type, becomes null and is
            // dropped. A non-array input still throws.
            runCatching {
                context.deserialize<TariffOptionJson>(it, TariffOptionJson::class.java)
            }.getOrNull()
        }
    }
}
