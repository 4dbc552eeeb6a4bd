/*
 * Gson adapter that reads an AncOrderToken from a JSON string and writes back the string it wraps,
 * with no quoting or reformatting.
 */
package cyrovia.network.gson

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import ru.zenvinex.core.main.model.AncOrderToken

internal object AncOrderTokenConverter : TypeAdapter<AncOrderToken>() {

    override fun read(`in`: JsonReader): AncOrderToken = `in`.nextString().let(::AncOrderToken)

    override fun write(out: JsonWriter, value: AncOrderToken) {
        out.value(value.value)
    }

}
