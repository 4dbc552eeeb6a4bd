/*
 * Presents a string as an OkHttp request body with the JSON media type. Length, type and bytes all
 * come from one delegate body built at construction.
 */
package ru.zenvinex.api_impl.tools

import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okio.BufferedSink

data class AppRequestBody(private val content: String) : RequestBody() {

    private val body = content.toRequestBody(jsonMediaType)

    override fun contentLength(): Long {
        return body.contentLength()
    }

    override fun contentType(): MediaType? {
        return body.contentType()
    }

    override fun writeTo(sink: BufferedSink) {
        body.writeTo(sink)
    }
}
