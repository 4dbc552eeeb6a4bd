/*
 * Turns a StringFormat into a Retrofit converter factory whose request bodies carry the given
 * content type.
 */
package app.net.serialization

import kotlinx.serialization.StringFormat

import okhttp3.MediaType

import retrofit2.Converter

fun StringFormat.asConverterFactory(contentType: MediaType): Converter.Factory {
    return SerializationConverterFactory(contentType, FormatSerializer.JsonFormatSerializer(this))
}
