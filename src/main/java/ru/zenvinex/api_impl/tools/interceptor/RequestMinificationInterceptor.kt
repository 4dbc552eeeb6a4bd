/*
 * Shrinks pretty-printed JSON request bodies before sending, while non-JSON requests and those
 * without a readable body go through untouched.
 */
package ru.zenvinex.api_impl.tools.interceptor

import okhttp3.Interceptor
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import app.core.getGroup
import ru.zenvinex.api_impl.tools.bodyString
import ru.zenvinex.api_impl.tools.isJson
import ru.zenvinex.api_impl.tools.jsonMediaType

class RequestMinificationInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().takeIf { it.isJson() }
        val body = request?.bodyString ?: return chain.proceed(chain.request())
        // Strips spaces at the start of lines, then spaces after a key's colon when a string,
        // object, array or digit follows, then newlines, so '  "a":  1,\n' becomes '"a":1,'.
        val minifiedJson = body
            .replace(regexpStartSpaces, "")
            .replace(regexpColons) {
                "\":" + it.getGroup(1) + it.getGroup(2) + it.getGroup(3) + it.getGroup(4)
            }
            .replace("\n", "")

        return chain.proceed(
            request.newBuilder()
                .post(
                    minifiedJson.toRequestBody(jsonMediaType)
                ).build()
        )
    }
}

private val regexpStartSpaces = """^ +""".toRegex(RegexOption.MULTILINE)

private val regexpColons = """": +(")|": +(\{)|": +(\[)|": +(\d)""".toRegex(RegexOption.MULTILINE)
