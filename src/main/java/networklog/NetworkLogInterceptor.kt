/*
 * An OkHttp interceptor whose intercept forwards each request to chain.proceed unchanged. It is
 * built through its nested Builder, whose setters return the same Builder so calls can be chained
 * before build().
 */
package networklog

import android.content.Context
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Only reachable via Builder.build(), since the constructor is private.
 */
class NetworkLogInterceptor private constructor(builder: Builder) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        return chain.proceed(request)
    }

    class Builder(private val context: Context) {

        fun setEnabled(enable: Boolean): Builder {
            return this
        }

        fun build(): NetworkLogInterceptor {
            return NetworkLogInterceptor(this)
        }

        fun setCollector(collector: NetworkLogCollector): Builder {
            return this
        }

        fun setNotificationsEnabled(enable: Boolean): Builder {
            return this
        }
    }
}
