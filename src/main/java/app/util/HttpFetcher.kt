package app.util

import gk.b0_2
import gk.d0_2
import gk.e0_2
import okhttp3.OkHttpClient

/**
 * Every failure, including a null response, comes back as null instead of throwing.
 */
object HttpFetcher {

    // Returns the response body bytes, or null when the request fails.
    fun fetchBytes(url: String): ByteArray? {
        var body: e0_2? = null
        try {
            val request = okhttp3.Request.Builder().url(url).build()
            val result: d0_2 = OkHttpClient().newCall(request).execute() ?: return null
            body = result.body
            return body?.bytes()
        } catch (e: Exception) {
            return null
        } finally {
            // Closed in finally, so the body is released whether reading succeeds or throws.
            body?.close()
        }
    }

}
