/*
 * Gson adapter that stores a RecordIndex as a bare JSON integer; nextInt fails on a fractional or
 * out-of-range number instead of rounding it.
 */
package cyrovia.network.gson

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import ru.zenvinex.core.main.model.RecordIndex

internal object RecordIndexConverter : TypeAdapter<RecordIndex>() {

    override fun read(`in`: JsonReader): RecordIndex = `in`.nextInt().let(::RecordIndex)

    override fun write(out: JsonWriter, value: RecordIndex) {
        out.value(value.value)
    }

}
