/*
 * Gson adapter that maps a JSON integer to RecordIndex and writes its value back as a plain JSON
 * number.
 */
package ru.zenvinex.common.gson.converter

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import ru.zenvinex.core.main.model.RecordIndex

internal object RecordIndexConverter : TypeAdapter<RecordIndex>() {

    override fun read(`in`: JsonReader): RecordIndex = RecordIndex(`in`.nextInt())

    override fun write(out: JsonWriter, value: RecordIndex) {
        out.value(value.value)
    }

}
