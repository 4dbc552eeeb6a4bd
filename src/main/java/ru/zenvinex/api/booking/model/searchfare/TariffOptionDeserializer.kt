package ru.zenvinex.api.booking.model.searchfare

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

public class TariffOptionDeserializer: JsonDeserializer<TariffOptionJson> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): TariffOptionJson {
        // Picks the concrete option class from the object's type field and lets the context fill
        // that class's fields. For example, type "baggage" yields a BaggageOptionJson. A
        // non-object element or a missing type key throws before any branch runs.
        return when (json.asJsonObject["type"].asString) {
            "online_seat_selection" -> context.deserialize<SeatSelectionOptionJson>(json, SeatSelectionOptionJson::class.java)
            "baggage" -> context.deserialize<BaggageOptionJson>(json, BaggageOptionJson::class.java)
            "returnable" -> context.deserialize<ReturnableOptionJson>(json, ReturnableOptionJson::class.java)
            "extra_seats" -> context.deserialize<ExtraSeatsOptionJson>(json, ExtraSeatsOptionJson::class.java)
            "exchange" -> context.deserialize<ExchangeOptionJson>(json, ExchangeOptionJson::class.java)
            // Uses the constant from ShuttleJson, while the other cases are spelled as literals.
            ShuttleJson.TYPE -> context.deserialize<ShuttleJson>(json, ShuttleJson::class.java)
            else -> error("unknown type")
        }
    }
}
