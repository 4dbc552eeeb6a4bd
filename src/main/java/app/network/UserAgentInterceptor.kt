/*
 * OkHttp interceptor that rebuilds each request with its User-Agent header taken from
 * AppInfo.userAgent, replacing any earlier value. It then passes the request down the chain, and
 * any IOException from proceed reaches the caller.
 */
package app.network

import okhttp3.Response
import okhttp3.Interceptor
import java.io.IOException
import appinfo.AppInfo

internal class UserAgentInterceptor(private val userAgent: AppInfo) :
    Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(
            chain
                .request()
                .newBuilder()
                .header("User-Agent", userAgent.userAgent)
                .build()
        )
    }
}
