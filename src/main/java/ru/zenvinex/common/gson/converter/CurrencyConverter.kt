/*
 * Gson adapter that turns a JSON string into CurrencyCode and writes getCode() back as the string.
 */
package ru.zenvinex.common.gson.converter

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import isocodes.CurrencyCode

internal object CurrencyConverter : TypeAdapter<CurrencyCode>() {

    override fun read(`in`: JsonReader): CurrencyCode = CurrencyCode(`in`.nextString())

    override fun write(out: JsonWriter, value: CurrencyCode) {
        out.value(value.getCode())
    }

}
