/*
 * Converts FareRecordId to and from a bare JSON string holding its id, with no wrapping object.
 */
package ru.zenvinex.cyrovia.data.network.converters.product

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import fare.FareRecordId

object FareRecordIdTypeAdapter : TypeAdapter<FareRecordId>() {

    override fun read(`in`: JsonReader): FareRecordId {
        // nextString also accepts a JSON number and returns its text; a null, object or array
        // makes it throw.
        return FareRecordId(`in`.nextString())
    }

    override fun write(out: JsonWriter, value: FareRecordId) {
        out.value(value.id)
    }
}
