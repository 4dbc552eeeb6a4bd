/*
 * Gson serializer that writes a passenger as a flat JSON object with initials under "name", the
 * index under "id" and a boolean "hasInfant". Only Adult passengers can report an infant; every
 * other subtype serializes false.
 */
package ru.zenvinex.cyrovia.aviaseatselection.seat_picker.internal.presentation.view

import app.booking.seatmap.Passenger2 as Passenger
import app.booking.seatmap.Passenger2.Adult
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class PassengerSerializer : JsonSerializer<Passenger> {

    override fun serialize(
        passenger: Passenger,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement {
        return JsonObject().apply {
            addProperty("name", passenger.initials)
            // The index is written as a JSON string rather than a number, so index 2 becomes "2".
            addProperty("id", passenger.index.toString())
            val hasInfant = (passenger as? Adult)?.hasCarriedInfant() ?: false
            addProperty("hasInfant", hasInfant)
        }
    }

}
