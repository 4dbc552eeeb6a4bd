/*
 * Gson adapter that writes a FareRecordId as a bare JSON string of its id and reads a string back
 * into a new FareRecordId.
 */
package cyrovia.network.converters.product

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

import fare.FareRecordId

object FareRecordIdTypeAdapter : TypeAdapter<FareRecordId>() {

    override fun write(out: JsonWriter, value: FareRecordId) {
        out.value(value.id)
    }

    override fun read(`in`: JsonReader): FareRecordId {
        return FareRecordId(`in`.nextString())
    }
}
