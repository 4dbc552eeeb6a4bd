/*
 * Builds Retrofit body converters from the serializer found for a type, and all of them share one
 * FormatSerializer and content type. Neither method returns null, so this factory takes every type
 * Retrofit asks about. A type without a serializer fails at the lookup, before any converter
 * exists.
 */
package app.net.serialization

import java.lang.reflect.Type

import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Converter
import retrofit2.Retrofit

internal class SerializationConverterFactory(
    private val contentType: MediaType,
    private val serializer: FormatSerializer
) : Converter.Factory() {
    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody> {
        val saver = serializer.serializerOf(type)
        return RequestBodyConverter(contentType, saver, serializer)
    }

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *> {
        val loader = serializer.serializerOf(type)
        return ResponseBodyConverter(loader, serializer)
    }
}
