package ru.zenvinex.search.internal.data.network

import ru.zenvinex.core.main.model.CabinClass
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

/**
 * Maps CabinClass to the lowercase strings used on the wire; both directions must use the same
 * three constants so values round-trip.
 */
object CabinClassSerializer : JsonSerializer<CabinClass>, JsonDeserializer<CabinClass> {

    private const val ECONOMY = "economy"
    private const val BUSINESS = "business"
    private const val FIRST = "first"

    override fun serialize(
        src: CabinClass?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        // A null source, or any value outside the three handled, is written as JSON null.
        val cabinClass = when (src) {
            CabinClass.ECONOMY -> ECONOMY
            CabinClass.BUSINESS -> BUSINESS
            CabinClass.FIRST -> FIRST
            else -> null
        }
        return if (cabinClass != null) {
            JsonPrimitive(cabinClass)
        } else {
            JsonNull.INSTANCE
        }
    }

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): CabinClass? {
        // JSON null, objects, arrays and unrecognised strings all yield null instead of throwing.
        return if (json is JsonPrimitive) {
            when (json.asString) {
                ECONOMY -> CabinClass.ECONOMY
                BUSINESS -> CabinClass.BUSINESS
                FIRST -> CabinClass.FIRST
                else -> null
            }
        } else {
            null
        }
    }
}
