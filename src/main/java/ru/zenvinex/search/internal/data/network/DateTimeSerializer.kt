/*
 * Gson adapter that writes Joda DateTime values as ISO strings and parses them back with one
 * shared formatter.
 */
package ru.zenvinex.search.internal.data.network

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import org.joda.time.format.ISODateTimeFormat
import java.lang.reflect.Type
import org.joda.time.DateTime

object DateTimeSerializer : JsonSerializer<DateTime>, JsonDeserializer<DateTime> {

    /**
     * Pattern yyyy-MM-dd'T'HH:mm:ss.SSSZZ: full date and time with milliseconds and a zone offset.
     */
    private val formatter = ISODateTimeFormat.dateTime()

    override fun serialize(
        src: DateTime?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        return JsonPrimitive(formatter.print(src))
    }

    /**
     * Text that does not match the pattern makes parseDateTime throw IllegalArgumentException,
     * which leaves this method uncaught.
     */
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): DateTime? {
        // Empty strings are treated as a missing date
        return json?.asString?.takeIf(String::isNotEmpty)?.let(formatter::parseDateTime)
    }
}
