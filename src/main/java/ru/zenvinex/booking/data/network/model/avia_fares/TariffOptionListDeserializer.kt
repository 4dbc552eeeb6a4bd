/*
 * Builds a tariff option list from a JSON array, deserializing each element as TariffOptionJson
 * and keeping only those that parse.
 */
package ru.zenvinex.booking.data.network.model.avia_fares

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

//skip not provided types
class TariffOptionListDeserializer : JsonDeserializer<List<TariffOptionJson>> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): List<TariffOptionJson> {
        val jsonArray = json.asJsonArray
        val result = mutableListOf<TariffOptionJson>()
        jsonArray.forEach {
            // runCatching turns any per-element exception into null, so three elements with one
            // unknown type yield two options.
            val optic = runCatching {
                context.deserialize<TariffOptionJson>(it, TariffOptionJson::class.java)
            }.getOrNull()
            optic?.let { result.add(it) }
        }
        return result
    }
}
