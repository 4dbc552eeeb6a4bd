/*
 * Gson adapter that stores a TripIndex as a bare JSON integer; nextInt fails on a fractional or
 * out-of-range number instead of rounding it.
 */
package cyrovia.network.gson

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import ru.zenvinex.core.main.model.TripIndex

internal object TripIndexConverter : TypeAdapter<TripIndex>() {

    override fun read(`in`: JsonReader): TripIndex = `in`.nextInt().let(::TripIndex)

    override fun write(out: JsonWriter, value: TripIndex) {
        out.value(value.value)
    }

}
