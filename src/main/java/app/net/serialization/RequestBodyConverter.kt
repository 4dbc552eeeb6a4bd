/*
 * A Retrofit request converter: each outgoing value goes to FormatSerializer.serialize, together
 * with the content type and strategy fixed when the converter was created.
 */
package app.net.serialization

import kotlinx.serialization.SerializationStrategy

import okhttp3.MediaType
import okhttp3.RequestBody

import retrofit2.Converter

internal class RequestBodyConverter<T> (
    private val contentType: MediaType,
    private val saver: SerializationStrategy<T>,
    private val serializer: FormatSerializer
) : Converter<T, RequestBody> {

    override fun convert(value: T): RequestBody = serializer.serialize(contentType, saver, value)
}
