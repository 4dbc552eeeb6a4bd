/*
 * Gson adapter that maps a JSON integer to SegmentIndex and writes its value back as a plain JSON
 * number.
 */
package ru.zenvinex.common.gson.converter

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import ru.zenvinex.core.main.model.SegmentIndex

internal object SegmentIndexConverter : TypeAdapter<SegmentIndex>() {

    override fun read(`in`: JsonReader): SegmentIndex = SegmentIndex(`in`.nextInt())

    override fun write(out: JsonWriter, value: SegmentIndex) {
        out.value(value.value)
    }

}
