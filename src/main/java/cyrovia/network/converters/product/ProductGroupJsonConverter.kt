/*
 * Maps OfferGroup values to and from the string codes used in JSON, using the same pairs in both
 * directions. Deserialization reads the element as a string primitive and returns null for any
 * code it does not recognise, while serialization always produces one of the listed codes.
 */
package cyrovia.network.converters.product

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import product.OfferGroup

import java.lang.reflect.Type

object ProductGroupJsonConverter : JsonSerializer<OfferGroup>, JsonDeserializer<OfferGroup?> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): OfferGroup?{
        // A non-primitive element throws from asJsonPrimitive, while an unrecognised string such
        // as "insurance_astk" falls to else and yields null.
        return when(json.asJsonPrimitive.asString)
        {
            "support"                   -> OfferGroup.PRIORITY_SUPPORT
            "virtual_interline_insurance"  -> OfferGroup.GUARANTEE
            "sms_info"                  -> OfferGroup.SMS_INFO
            "meal"                      -> OfferGroup.MEAL
            "additional_baggage"        -> OfferGroup.ADDITIONAL_BAGGAGE
            "insurance_packets"         -> OfferGroup.INSURANCE_PACKETS
            "online_registration"       -> OfferGroup.ONLINE_REGISTRATION
            "kb_refund"                 -> OfferGroup.REFUND
            "seat_selection"            -> OfferGroup.SEAT_SELECTION
            "bedding_selection"         -> OfferGroup.RZD_BEDDING
            else                        -> null
        }
    }

    override fun serialize(
        src: OfferGroup,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement{
        // The when has no else, so every OfferGroup value must appear here, and adding a value
        // without a code fails compilation. Each code must also match the one in deserialize for a
        // value to round-trip.
        val code = when(src)
        {
            OfferGroup.ADDITIONAL_BAGGAGE       ->  "additional_baggage"
            OfferGroup.INSURANCE_PACKETS        ->  "insurance_packets"
            OfferGroup.MEAL                     ->  "meal"
            OfferGroup.SMS_INFO                 ->  "sms_info"
            OfferGroup.GUARANTEE                ->  "virtual_interline_insurance"
            OfferGroup.RZD_BEDDING              ->  "bedding_selection"
            OfferGroup.PRIORITY_SUPPORT         ->  "support"
            OfferGroup.ONLINE_REGISTRATION      ->  "online_registration"
            OfferGroup.REFUND                   ->  "kb_refund"
            OfferGroup.SEAT_SELECTION           ->  "seat_selection"
        }
        return JsonPrimitive(code)
    }
}
