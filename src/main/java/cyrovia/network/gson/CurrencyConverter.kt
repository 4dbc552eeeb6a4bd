/*
 * Gson adapter that turns a JSON string into a CurrencyCode and writes back whatever getCode
 * returns for that value.
 */
package cyrovia.network.gson

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import isocodes.CurrencyCode as Currency

internal object CurrencyConverter : TypeAdapter<Currency>() {

    override fun read(`in`: JsonReader): Currency = `in`.nextString().let(::Currency)

    override fun write(out: JsonWriter, value: Currency) {
        out.value(value.getCode())
    }

}
