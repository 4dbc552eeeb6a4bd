/*
 * Turns an ancillary product's raw description into a typed DescriptionJson. The product's group
 * selects a subclass, and some cases return a fixed object without parsing. Otherwise the
 * subclass's simple name is written into the description, and the Gson runtime adapter reads it to
 * pick that subclass.
 */
package ru.zenvinex.feature_cyrovia.data.network.model

import ancillary5.AncillaryType
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.typeadapters.RuntimeTypeAdapterFactory
import ru.zenvinex.feature_cyrovia.data.network.model.products.AirplaneSeatJson
import ru.zenvinex.feature_cyrovia.data.network.model.products.AncProductJson
import ru.zenvinex.feature_cyrovia.data.network.model.products.BaggageJson
import ru.zenvinex.feature_cyrovia.data.network.model.products.DescriptionJson
import ru.zenvinex.feature_cyrovia.data.network.model.products.GuaranteeJson
import ru.zenvinex.feature_cyrovia.data.network.model.products.MealJson
import ru.zenvinex.feature_cyrovia.data.network.model.products.ZendaRioPobedaJson
import ru.zenvinex.feature_cyrovia.data.network.model.products.ZendaRioPositionJson
import ru.zenvinex.feature_cyrovia.data.network.model.products.ZenreTroJson
import ru.zenvinex.feature_cyrovia.data.network.model.products.RefundJson
import ru.zenvinex.feature_cyrovia.data.network.model.products.RzdBeddingJson

internal class DescriptionJsonParser {
    /**
     * Discriminator key shared by the adapter factory and parseDescription, so both sides must
     * agree on it.
     */
    private val typeFieldName = "subgroup_type"
    private val gson: Gson = GsonBuilder()
        .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
        .registerTypeAdapterFactory(createDescriptionFactory())
        .create()

    private fun createDescriptionFactory(): RuntimeTypeAdapterFactory<DescriptionJson> {
        // With maintainType false, the adapter drops the discriminator before filling the
        // subclass, so subclasses need no field for it.
        val typeFactory = RuntimeTypeAdapterFactory
            .of(DescriptionJson::class.java, typeFieldName, false)

        // Labels are simple class names. Every class the when below can select must be listed
        // here, or Gson throws a parse exception.
        listOf(
            ZendaRioPositionJson::class,
            MealJson::class,
            BaggageJson::class,
            AirplaneSeatJson::class,
            ZenreTroJson::class,
            RzdBeddingJson::class,
        ).forEach { typeFactory.registerSubtype(it.java, it.simpleName) }

        return typeFactory
    }

    fun parseDescription(ancProduct: AncProductJson): DescriptionJson? {
        // Returns null when no AncillaryType has a type equal to the product's group.
        val type = ancProduct.group.let { type ->
            AncillaryType.values().find { it.type == type }
        } ?: return null
        // The when has no else branch, so a new AncillaryType constant won't compile until it is
        // handled here.
        val targetClass = when (type) {
            // Only the two known subgroup values are accepted; any other subgroup yields null.
            AncillaryType.ONLINE_REGISTRATION -> when (ancProduct.subgroup) {
                "online_registration" -> ZendaRioPositionJson::class
                "online_registration_dp" -> return ZendaRioPobedaJson
                else -> return null
            }
            AncillaryType.MEAL -> MealJson::class
            AncillaryType.BAGGAGE_ADDITIONAL -> BaggageJson::class
            AncillaryType.SEAT_SELECTION -> AirplaneSeatJson::class
            AncillaryType.PRIORITY_SUPPORT -> ZenreTroJson::class
            AncillaryType.REFUND -> return RefundJson
            AncillaryType.GUARANTEE -> return GuaranteeJson
            AncillaryType.RZD_BEDDING -> RzdBeddingJson::class
        }
        // Adds the field to the description object itself; for example, a MEAL product gets
        // subgroup_type set to MealJson.
        ancProduct.description.addProperty(typeFieldName, targetClass.simpleName)
        return gson.fromJson(ancProduct.description, DescriptionJson::class.java)
    }
}
