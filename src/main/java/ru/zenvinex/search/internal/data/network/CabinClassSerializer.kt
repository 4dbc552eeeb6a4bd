/*
 * Gson adapter that turns CabinClass2 values into JSON strings and reads them back, as one object
 * serving both directions. Output handles null and any constant outside the three known ones by
 * writing JSON null. Input handles any element or text it does not recognise by returning null, so
 * an unknown value never raises an error.
 */
package ru.zenvinex.search.internal.data.network

import app.travel.core.CabinClass2
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

/**
 * Maps CabinClass2 to the lowercase strings used on the wire; both directions must use the same
 * three constants so values round-trip.
 */
object CabinClassSerializer : JsonSerializer<CabinClass2>, JsonDeserializer<CabinClass2> {

    private const val ECONOMY = "economy"
    private const val BUSINESS = "business"
    private const val FIRST = "first"

    override fun serialize(
        src: CabinClass2?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        // The else branch covers a null src as well as any unlisted constant, giving null here and
        // JSON null below.
        val cabinClass = when (src) {
            CabinClass2.ECONOMY -> ECONOMY
            CabinClass2.BUSINESS -> BUSINESS
            CabinClass2.FIRST -> FIRST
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
    ): CabinClass2? {
        // Only primitives are read, so objects, arrays and JsonNull give null; matching is
        // case-sensitive, so "Economy" also gives null.
        return if (json is JsonPrimitive) {
            when (json.asString) {
                ECONOMY -> CabinClass2.ECONOMY
                BUSINESS -> CabinClass2.BUSINESS
                FIRST -> CabinClass2.FIRST
                else -> null
            }
        } else {
            null
        }
    }
}
