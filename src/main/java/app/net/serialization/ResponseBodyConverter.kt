/*
 * A Retrofit response converter that decodes each body with the strategy fixed when it was
 * created; decoding and I/O errors propagate to the caller.
 */
package app.net.serialization

import java.io.IOException

import kotlinx.serialization.DeserializationStrategy

import okhttp3.ResponseBody

import retrofit2.Converter

internal class ResponseBodyConverter<T>(
    private val loader: DeserializationStrategy<T>,
    private val serializer: FormatSerializer
) : Converter<ResponseBody, T> {

    @Throws(IOException::class)
    override fun convert(value: ResponseBody) =
        serializer.deserialize(loader, value)
}
