package cloud.galvenor.mobile_sdk.utils

import com.google.gson.JsonSyntaxException
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.io.IOException

/**
 * A strict string type adapter that accepts only STRING and NULL tokens.
 * Unlike Gson's default string adapter, it does not read numbers or boolean values as Strings.
 */
internal class StrictStringAdapter : TypeAdapter<String?>() {

    /**
     * Only STRING and NULL tokens are accepted; numbers and booleans fail with JsonSyntaxException
     * instead of being turned into text.
     */
    @Throws(IOException::class)
    override fun read(reader: JsonReader): String? {
        return when (reader.peek()) {
            JsonToken.STRING -> reader.nextString()
            // nextNull() consumes the null token so the reader moves past it before returning
            // null.
            JsonToken.NULL -> {
                reader.nextNull()
                null
            }
            else -> throw JsonSyntaxException("Expected STRING but was ${reader.peek()}")
        }
    }

    @Throws(IOException::class)
    override fun write(out: JsonWriter, value: String?) {
        out.value(value)
    }
}
