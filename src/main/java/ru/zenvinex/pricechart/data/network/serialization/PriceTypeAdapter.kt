/*
 * Gson deserializer that reads the "amount" and "currency" fields of a JSON object, converts the
 * amount into a whole count of minor units and wraps both in a Price.
 */
package ru.zenvinex.pricechart.data.network.serialization

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import isocodes.CurrencyCode
import ru.zenvinex.core.main.model.Price
import java.lang.reflect.Type
import kotlin.math.roundToLong

internal class PriceTypeAdapter : JsonDeserializer<Price> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): Price {
        // asJsonObject throws unless the element is a JSON object, so arrays or primitives fail
        // here.
        val jsonObject = json.asJsonObject

        val amountInMinorUnits = jsonObject.let {
            val amount = context.deserialize<Double>(it["amount"], Double::class.java)

            amount.toMinorUnits()
        }

        val currency = jsonObject.let {
            val currencyString = context.deserialize<String>(it["currency"], String::class.java)

            CurrencyCode(currencyString)
        }

        return Price(amountInMinorUnits, currency)
    }

    /**
     * Rounding absorbs floating-point error: 19.99 times 100 yields 1998.9999999999998, which
     * roundToLong turns into 1999 rather than truncating to 1998.
     */
    private fun Double.toMinorUnits(): Long {
        // Сумма умножается на 100 и округляется до целого
        return (this * 100).roundToLong()
    }
}
