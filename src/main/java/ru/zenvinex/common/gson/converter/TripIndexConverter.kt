/*
 * Gson adapter that maps a JSON integer to TripIndex and writes its value back as a JSON number.
 */
package ru.zenvinex.common.gson.converter

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import ru.zenvinex.core.main.model.TripIndex

internal object TripIndexConverter : TypeAdapter<TripIndex>() {

    override fun read(`in`: JsonReader): TripIndex = TripIndex(`in`.nextInt())

    override fun write(out: JsonWriter, value: TripIndex) {
        out.value(value.value)
    }

}
