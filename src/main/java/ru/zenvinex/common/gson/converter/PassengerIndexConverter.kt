/*
 * Gson adapter that maps a JSON integer to PassengerIndex and back; nextInt rejects non-integral
 * numbers, so 2.5 fails to read.
 */
package ru.zenvinex.common.gson.converter

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import ru.zenvinex.core.main.model.PassengerIndex

internal object PassengerIndexConverter : TypeAdapter<PassengerIndex>() {

    override fun read(`in`: JsonReader): PassengerIndex = PassengerIndex(`in`.nextInt())

    override fun write(out: JsonWriter, value: PassengerIndex) {
        out.value(value.value)
    }

}
