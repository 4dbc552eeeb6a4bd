/*
 * Custom Gson deserializer for Itinerary that resolves the generic baggage type by inspecting the
 * JSON. It reads the segment with a default Gson instance, then sets the baggage as a Baggage
 * object or a String, according to what "baggage" holds.
 */
package ru.zenvinex.booking.model;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class ItineraryConverter implements JsonDeserializer<Itinerary> {


    @Override
    public Itinerary deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // A fresh Gson instance without this deserializer registered parses the body, so the call
        // does not loop back into this method.
        Gson gson = new GsonBuilder().create();
        Itinerary itinerary;
        // For example, "baggage":{"weight":23} takes this branch and the segment ends up holding a
        // Baggage with weight 23. If the input is not a JSON object, getAsJsonObject throws before
        // any branch is chosen.
        if (json.getAsJsonObject().get("baggage") != null && json.getAsJsonObject().get("baggage").isJsonObject()) {
            itinerary = gson.fromJson(json, new TypeToken<Itinerary<Baggage>>(){}.getType());
            itinerary.setSegmentBaggage(gson.fromJson(json.getAsJsonObject().get("baggage"),Baggage.class));
        } else if (json.getAsJsonObject().get("baggage") != null && json.getAsJsonObject().get("baggage").isJsonPrimitive()) {
            itinerary = gson.fromJson(json, new TypeToken<Itinerary<String>>(){}.getType());
            itinerary.setSegmentBaggage(gson.fromJson(json.getAsJsonObject().get("baggage"), new TypeToken<String>(){}.getType()));
        } else {
            // This branch covers an absent "baggage" key, JSON null (a JsonNull, not a Java null)
            // and arrays. The baggage stays null, or is whatever the default parse set.
            itinerary = gson.fromJson(json, new TypeToken<Itinerary<String>>(){}.getType());
        }
        return itinerary;
    }
}
