/*
 * Gson adapter that stores a SegmentIndex as a bare JSON integer; nextInt fails on a fractional or
 * out-of-range number instead of rounding it.
 */
package cyrovia.network.gson

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import ru.zenvinex.core.main.model.SegmentIndex

internal object SegmentIndexConverter : TypeAdapter<SegmentIndex>() {

    override fun read(`in`: JsonReader): SegmentIndex = `in`.nextInt().let(::SegmentIndex)

    override fun write(out: JsonWriter, value: SegmentIndex) {
        out.value(value.value)
    }

}
