/*
 * Inspects OkHttp requests: reads a body back as UTF-8 text, and flags POST requests whose content
 * type is application/json, compared case-insensitively.
 */
package ru.zenvinex.api_impl.tools

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okio.Buffer
import ru.zenvinex.core.main.utils.toLowerCaseEnglish
import java.io.IOException

val jsonMediaType = "application/json".toMediaType()

val Request.bodyString: String?
    get() = try {
        val buffer = Buffer()
        body?.writeTo(buffer)
        buffer.readUtf8()
    } catch (e: IOException) {
        // Writing the body can fail with IOException, which yields null. A request with no body
        // leaves the buffer untouched and yields an empty string.
        null
    }

fun MediaType.isApplicationJson() =
    this.type.toLowerCaseEnglish() == "application" && this.subtype.toLowerCaseEnglish() == "json"

fun Request.isJson() = method == "POST" && body?.contentType()?.isApplicationJson() ?: false
