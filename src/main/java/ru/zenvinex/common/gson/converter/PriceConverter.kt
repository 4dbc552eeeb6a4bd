/*
 * A Gson adapter that reads and writes a price as an object with its whole amount under "total"
 * and its currency code under "currency".
 */
package ru.zenvinex.common.gson.converter

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import isocodes.CurrencyCode
import ru.zenvinex.core.main.model.Price

/**
 * A price is an object of its whole amount ("total") and its currency code ("currency").
 */
internal object PriceConverter : TypeAdapter<Price>() {

    override fun read(`in`: JsonReader): Price {
        // A missing "total" leaves the amount at 0, and a non-integer value such as 12.5 makes
        // nextLong throw.
        var total = 0L
        var currency: String? = null
        `in`.beginObject()
        while (`in`.hasNext()) {
            when (`in`.nextName()) {
                "total" -> total = `in`.nextLong()
                "currency" -> currency = `in`.nextString()
                else -> `in`.skipValue()
            }
        }
        `in`.endObject()
        // Unknown keys are skipped, so {"total":1500,"currency":"RUB","x":1} gives Price(1500,
        // RUB), while a missing currency makes the !! throw a NullPointerException.
        return Price(total, CurrencyCode.requireValid(currency!!))
    }

    override fun write(out: JsonWriter, value: Price) {
        out.beginObject().name("total").value(value.amount).name("currency").value(value.currency.getCode()).endObject()
    }

}
