/*
 * Connects kotlinx.serialization formats to OkHttp bodies for the Retrofit converters: a subclass
 * supplies the format, and the format also resolves a serializer for a reflected Java Type. The
 * text-based variant reads the whole response body into a string before decoding it. It encodes
 * request values into a string body that carries the caller's media type.
 */
package app.net.serialization

import java.io.IOException
import java.lang.reflect.Type

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.SerialFormat
import kotlinx.serialization.StringFormat
import kotlinx.serialization.serializer

import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody

internal sealed class FormatSerializer {
    protected abstract fun json(): SerialFormat

    fun serializerOf(type: Type): KSerializer<Any> =
        json().serializersModule.serializer(type)

    @Throws(IOException::class)
    abstract fun <T> deserialize(loader: DeserializationStrategy<T>, body: ResponseBody): T

    abstract fun <T> serialize(
        contentType: MediaType,
        saver: SerializationStrategy<T>,
        value: T
    ): RequestBody

    class JsonFormatSerializer(
        private val format: StringFormat
    ) : FormatSerializer() {

        @Throws(IOException::class)
        override fun <T> deserialize(loader: DeserializationStrategy<T>, body: ResponseBody) =
            json().decodeFromString(loader, body.string())

        override fun <T> serialize(
            contentType: MediaType,
            saver: SerializationStrategy<T>,
            value: T
        ): RequestBody = RequestBody.create(contentType, format.encodeToString(saver, value))

        override fun json(): StringFormat = format
    }
}
