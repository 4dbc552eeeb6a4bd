/** Stand-in for Chucker, the debug HTTP inspector (db.b_2 = ChuckerInterceptor with its Builder a_2, db.a_2 = ChuckerCollector): here the interceptor passes calls through unchanged. */
package db

import android.content.Context
import okhttp3.Interceptor
import okhttp3.Response

class a_2(context: Context)

class b_2 : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())

    class a_2(context: Context) {
        fun c(collector: db.a_2) = this
        fun a(flag: Boolean) = this
        fun d(flag: Boolean) = this
        fun b() = b_2()
    }
}
