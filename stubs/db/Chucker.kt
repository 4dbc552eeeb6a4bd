/**
 * Chucker, the debug HTTP inspector, under the short names the code calls it by: db.a_2 = ChuckerCollector,
 * db.b_2.a_2 = ChuckerInterceptor.Builder (c = collector, a and d = its two switches, read-response-body and
 * shortcut, b = build). Hands on to the served com.github.chuckerteam.chucker:library-no-op, which passes calls through.
 */
package db

import android.content.Context
import com.chuckerteam.chucker.api.ChuckerCollector
import com.chuckerteam.chucker.api.ChuckerInterceptor

typealias a_2 = ChuckerCollector

object b_2 {
    class a_2(context: Context) {
        private val builder = ChuckerInterceptor.Builder(context)

        fun c(collector: ChuckerCollector) = apply { builder.collector(collector) }

        fun a(flag: Boolean) = apply { builder.alwaysReadResponseBody(flag) }

        fun d(flag: Boolean) = apply { builder.createShortcut(flag) }

        fun b(): ChuckerInterceptor = builder.build()
    }
}
