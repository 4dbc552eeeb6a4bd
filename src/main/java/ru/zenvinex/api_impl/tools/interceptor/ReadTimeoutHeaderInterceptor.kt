/*
 * Lets a caller set a per-request read timeout through the internal_read_timeout header. The
 * header is parsed, stripped before sending, and applied only to this chain.
 */
package ru.zenvinex.api_impl.tools.interceptor

import okhttp3.Interceptor
import okhttp3.Response
import network.client.TimeoutHeaders

class ReadTimeoutHeaderInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val header = request.header("internal_read_timeout")
            ?: return chain.proceed(request)
        val (value, unit) = TimeoutHeaders.parse(header)
        val modified = request.newBuilder()
            .removeHeader("internal_read_timeout")
            .build()
        return chain.withReadTimeout(value, unit).proceed(modified)
    }
}
