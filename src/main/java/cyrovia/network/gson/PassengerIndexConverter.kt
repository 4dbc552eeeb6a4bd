/*
 * Gson adapter that stores a PassengerIndex as a bare JSON integer; nextInt fails on a fractional
 * or out-of-range number instead of rounding it.
 */
package cyrovia.network.gson

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import ru.zenvinex.core.main.model.PassengerIndex

internal object PassengerIndexConverter : TypeAdapter<PassengerIndex>() {

    override fun read(`in`: JsonReader): PassengerIndex = `in`.nextInt().let(::PassengerIndex)

    override fun write(out: JsonWriter, value: PassengerIndex) {
        out.value(value.value)
    }

}
