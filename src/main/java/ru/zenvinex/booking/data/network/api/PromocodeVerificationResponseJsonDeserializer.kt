/*
 * A Gson deserializer that reads the top-level status value to pick the
 * VerifyPromocodeResponseJson variant, then deserializes the whole object into it.
 */
package ru.zenvinex.booking.data.network.api

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import jsonutils.getString
import java.lang.reflect.Type

/** Chooses the VerifyPromocodeResponseJson variant from the top-level "status" field, as the other responses here. */
internal class PromocodeVerificationResponseJsonDeserializer : JsonDeserializer<VerifyPromocodeResponseJson> {
    /**
     * "fail" reads the object as ErrorJson and wraps it in Error, "success" reads it directly into
     * the concrete Success class, and any other status throws IllegalStateException.
     */
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext,
    ): VerifyPromocodeResponseJson = when (json.getString("status")) {
        "fail" -> VerifyPromocodeResponseJson.Error(context.deserialize(json, ErrorJson::class.java))
        "success" -> context.deserialize(json, VerifyPromocodeResponseJson.Success::class.java)
        else -> throw IllegalStateException("неизвестный тип ответа")
    }
}
