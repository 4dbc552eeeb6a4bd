/*
 * Turns one tariff option JSON object into the matching TariffOptionJson subclass by reading its
 * type string, then hands the same element back to the Gson context to bind that concrete class.
 */
package ru.zenvinex.booking.data.network.model.avia_fares

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

class TariffOptionDeserializer : JsonDeserializer<TariffOptionJson> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): TariffOptionJson {
        // A missing or non-string type key, or a type not listed here, throws; when called through
        // TariffOptionListDeserializer, that exception is caught and the element skipped.
        return when (json.asJsonObject.get("type").asString) {
            "online_seat_selection" -> context.deserialize(json, SeatSelectionOptionJson::class.java)
            "baggage" -> context.deserialize(json, BaggageOptionJson::class.java)
            "returnable" -> context.deserialize(json, ReturnableOptionJson::class.java)
            "extra_seats" -> context.deserialize(json, ExtraSeatsOptionJson::class.java)
            "exchange" -> context.deserialize(json, ExchangeOptionJson::class.java)
            ShuttleJson.TYPE -> context.deserialize(json, ShuttleJson::class.java)
            else -> error("unknown type")
        }
    }
}
