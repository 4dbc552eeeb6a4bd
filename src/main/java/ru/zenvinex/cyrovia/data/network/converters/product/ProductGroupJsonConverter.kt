/*
 * Translates ProductType values to and from the lowercase string names used in JSON, as one Gson
 * serializer and deserializer pair. The two tables mirror each other, so a known value written and
 * then read back comes out unchanged; for example, REFUND is written as "kb_refund" and read back
 * as REFUND.
 */
package ru.zenvinex.cyrovia.data.network.converters.product

import ancillary4.ProductType
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

internal object ProductGroupJsonConverter : JsonDeserializer<ProductType>, JsonSerializer<ProductType> {
    /**
     * Any name missing from the table, for example "insurance", gives null instead of an
     * exception, so callers must handle a null ProductType. An object or array here throws from
     * asJsonPrimitive.
     */
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): ProductType? = when (json.asJsonPrimitive.asString) {
        "seat_selection" -> ProductType.SEAT_SELECTION
        "additional_baggage" -> ProductType.ADDITIONAL_BAGGAGE
        "kb_refund" -> ProductType.REFUND
        "virtual_interline_insurance" -> ProductType.GUARANTEE
        "online_registration" -> ProductType.ONLINE_REGISTRATION
        "support" -> ProductType.PRIORITY_SUPPORT
        "bedding_selection" -> ProductType.RZD_BEDDING
        "meal" -> ProductType.MEAL
        else -> null
    }

    override fun serialize(
        src: ProductType,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement {
        // This when has no else branch, so it must cover every ProductType value. A new value will
        // not compile until it gets a name here, and it also needs the matching entry in
        // deserialize.
        val string = when (src) {
            ProductType.SEAT_SELECTION -> "seat_selection"
            ProductType.ADDITIONAL_BAGGAGE -> "additional_baggage"
            ProductType.REFUND -> "kb_refund"
            ProductType.GUARANTEE -> "virtual_interline_insurance"
            ProductType.ONLINE_REGISTRATION -> "online_registration"
            ProductType.PRIORITY_SUPPORT -> "support"
            ProductType.RZD_BEDDING -> "bedding_selection"
            ProductType.MEAL -> "meal"
        }
        return JsonPrimitive(string)
    }

}
