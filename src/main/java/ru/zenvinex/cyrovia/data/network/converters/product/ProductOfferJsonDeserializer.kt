/*
 * Picks the concrete ProductOfferJson subclass for an offer object from its "group" field, then
 * has the Gson context parse the whole object as that class. The group string becomes a
 * ProductType through whatever adapter the context holds for that type. Online registration offers
 * are split once more by their "subgroup" field. Any failure along the way gives null rather than
 * an exception.
 */
package ru.zenvinex.cyrovia.data.network.converters.product

import ancillary4.ProductType
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import ru.zenvinex.cyrovia.data.network.model.product.AirplaneSeatOfferJson
import ru.zenvinex.cyrovia.data.network.model.product.BaggageOfferJson
import ru.zenvinex.cyrovia.data.network.model.product.GuaranteeOfferJson
import ru.zenvinex.cyrovia.data.network.model.product.MealOfferJson
import ru.zenvinex.cyrovia.data.network.model.product.OnlineRegDPOfferJson
import ru.zenvinex.cyrovia.data.network.model.product.OnlineRegOfferJson
import ru.zenvinex.cyrovia.data.network.model.product.ZenreTroOfferJson
import ru.zenvinex.cyrovia.data.network.model.product.ProductOfferJson
import ru.zenvinex.cyrovia.data.network.model.product.RefundOfferJson
import ru.zenvinex.cyrovia.data.network.model.product.RzdBeddingOfferJson
import ru.zenvinex.cyrovia.data.network.model.product.UnknownOfferJson

object ProductOfferJsonDeserializer : JsonDeserializer<ProductOfferJson> {

    /**
     * runCatching wraps every step, so a non-object body, a bad field or a failing subclass parse
     * all yield null for this offer.
     */
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): ProductOfferJson? = runCatching<ProductOfferJson> {
        // If "group" is absent, a null element is passed, and the context returns null for it.
        val group =
            context.deserialize<ProductType?>(json.asJsonObject.get("group"), ProductType::class.java)

        when (group) {
            ProductType.SEAT_SELECTION -> context.deserialize(json, AirplaneSeatOfferJson::class.java)
            ProductType.ADDITIONAL_BAGGAGE -> context.deserialize(json, BaggageOfferJson::class.java)
            ProductType.REFUND -> context.deserialize(json, RefundOfferJson::class.java)
            ProductType.GUARANTEE -> context.deserialize(json, GuaranteeOfferJson::class.java)
            ProductType.ONLINE_REGISTRATION -> deserializeBySubgroup(context = context, json = json)
            ProductType.PRIORITY_SUPPORT -> context.deserialize(json, ZenreTroOfferJson::class.java)
            ProductType.RZD_BEDDING -> context.deserialize(json, RzdBeddingOfferJson::class.java)
            ProductType.MEAL -> context.deserialize(json, MealOfferJson::class.java)
            // This covers a missing group and any name the ProductType adapter maps to null, and
            // keeps the offer as UnknownOfferJson.
            null -> context.deserialize(json, UnknownOfferJson::class.java)
        }
    }.getOrNull()

    private fun deserializeBySubgroup(
        context: JsonDeserializationContext,
        json: JsonElement
    ): ProductOfferJson {
        // A missing "subgroup" makes getAsJsonPrimitive return null, and asString then throws. The
        // outer runCatching then returns null, not UnknownOfferJson.
        return when (json.asJsonObject.getAsJsonPrimitive("subgroup").asString) {
            "online_registration" -> context.deserialize(json, OnlineRegOfferJson::class.java)
            "online_registration_dp" -> context.deserialize(json, OnlineRegDPOfferJson::class.java)
            else -> context.deserialize(json, UnknownOfferJson::class.java)
        }
    }
}
