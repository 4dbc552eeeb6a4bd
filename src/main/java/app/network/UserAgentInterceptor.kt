package app.network

import gk.d0_2
import gk.w_2
import java.io.IOException
import appinfo.AppInfo

internal class UserAgentInterceptor(private val userAgent: AppInfo) :
    w_2 {
    @Throws(IOException::class)
    override fun intercept(chain: okhttp3.Interceptor.Chain): d0_2 {
        // The provider is read on every intercepted request, so a changed user agent applies to
        // later requests.
        return chain.proceed(
            chain
                .request()
                .newBuilder()
                .header("User-Agent", userAgent.userAgent)
                .build()
        )
    }
}
