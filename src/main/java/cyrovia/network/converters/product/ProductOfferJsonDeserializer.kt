/*
 * Picks the concrete ProductOfferJson subclass for one offer object from its "group" field, and
 * for insurance and online registration also from its "subgroup" field. It then hands the same
 * element back to the Gson context to bind that class. The group string is converted through
 * whatever OfferGroup deserializer the context holds, and unknown groups or subgroups fall back to
 * UnknownOfferJson. Any exception during dispatch or binding is swallowed, so the offer comes out
 * null.
 */
package cyrovia.network.converters.product

import cyrovia.network.model.product.AirplaneSeatOfferJson
import cyrovia.network.model.product.BaggageOfferJson
import cyrovia.network.model.product.GuaranteeOfferJson
import cyrovia.network.model.product.InsurancePacketAstkOfferJson
import cyrovia.network.model.product.InsurancePacketIngosOfferJson
import cyrovia.network.model.product.MealOfferJson
import cyrovia.network.model.product.OnlineRegDPOfferJson
import cyrovia.network.model.product.OnlineRegOfferJson
import cyrovia.network.model.product.ZenreTroOfferJson
import cyrovia.network.model.product.ProductOfferJson
import cyrovia.network.model.product.RefundOfferJson
import cyrovia.network.model.product.RzdBeddingOfferJson
import cyrovia.network.model.product.SmsInfoOfferJson
import cyrovia.network.model.product.UnknownOfferJson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import product.OfferGroup

import java.lang.reflect.Type

object ProductOfferJsonDeserializer: JsonDeserializer<ProductOfferJson?> {

    /**
     * Splits the INSURANCE_PACKETS group by subgroup, so that for example
     * {"group":"insurance_packets","subgroup":"insurance_astk"} binds
     * InsurancePacketAstkOfferJson. A missing or non-primitive "subgroup" throws here, and the
     * catch in deserialize turns that into null rather than UnknownOfferJson.
     */
    private fun deserializeInsuranceOffer(context: JsonDeserializationContext, json: JsonElement): ProductOfferJson
    {
        val subgroup = json.asJsonObject.getAsJsonPrimitive("subgroup").asString
        return when(subgroup)
        {
            "insurance_packets" ->
                context.deserialize(json, InsurancePacketIngosOfferJson::class.java)
            "insurance_astk" ->
                context.deserialize(json, InsurancePacketAstkOfferJson::class.java)
            else ->
                context.deserialize(json, UnknownOfferJson::class.java)
        }
    }

    /**
     * Same subgroup split for ONLINE_REGISTRATION: "online_registration_dp" selects
     * OnlineRegDPOfferJson, and any other string selects UnknownOfferJson.
     */
    private fun deserializeOnlineRegOffer(context: JsonDeserializationContext, json: JsonElement): ProductOfferJson
    {
            val subgroup = json.asJsonObject.getAsJsonPrimitive("subgroup").asString
            return when(subgroup)
            {
                "online_registration" ->
                    context.deserialize(json, OnlineRegOfferJson::class.java)
                "online_registration_dp" ->
                    context.deserialize(json, OnlineRegDPOfferJson::class.java)
                else ->
                    context.deserialize(json, UnknownOfferJson::class.java)
            }
    }

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): ProductOfferJson? {
        return try {
            // a missing "group" field fails here and yields null
            val groupElement: JsonElement = json.asJsonObject["group"]
            // The OfferGroup conversion runs through the context, so a converter that returns null
            // for an unrecognised code, as ProductGroupJsonConverter does, routes the offer to the
            // null branch below.
            val group: OfferGroup? = context.deserialize(groupElement, OfferGroup::class.java)
            when (group)
            {
                OfferGroup.MEAL ->
                    context.deserialize<MealOfferJson>(json, MealOfferJson::class.java)

                OfferGroup.RZD_BEDDING ->
                    context.deserialize<RzdBeddingOfferJson>(json, RzdBeddingOfferJson::class.java)

                OfferGroup.GUARANTEE ->
                    context.deserialize<GuaranteeOfferJson>(json, GuaranteeOfferJson::class.java)

                OfferGroup.PRIORITY_SUPPORT ->
                    context.deserialize<ZenreTroOfferJson>(json, ZenreTroOfferJson::class.java)


                OfferGroup.SEAT_SELECTION ->
                    context.deserialize<AirplaneSeatOfferJson>(json, AirplaneSeatOfferJson::class.java)


                OfferGroup.ONLINE_REGISTRATION ->
                    deserializeOnlineRegOffer(context, json)

                OfferGroup.REFUND ->
                    context.deserialize<RefundOfferJson>(json, RefundOfferJson::class.java)

                OfferGroup.ADDITIONAL_BAGGAGE ->
                    context.deserialize<BaggageOfferJson>(json, BaggageOfferJson::class.java)

                OfferGroup.INSURANCE_PACKETS ->
                    deserializeInsuranceOffer(context, json)

                OfferGroup.SMS_INFO ->
                    context.deserialize<SmsInfoOfferJson>(json, SmsInfoOfferJson::class.java)

                // A null group keeps the offer as UnknownOfferJson instead of dropping it, so
                // unrecognised product types still parse.
                null ->
                    context.deserialize<UnknownOfferJson>(json, UnknownOfferJson::class.java)
            }
        } catch (error: Throwable) {
            // Catching Throwable means one malformed offer yields null instead of the exception
            // propagating out of the enclosing Gson parse.
            null
        }
    }
}
