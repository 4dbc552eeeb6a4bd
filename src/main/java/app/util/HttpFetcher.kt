package app.util

import gk.b0_2
import gk.d0_2
import gk.e0_2
import hd.u_2

/**
 * Every failure, including a null response, comes back as null instead of throwing.
 */
object HttpFetcher {

    // Returns the response body bytes, or null when the request fails.
    fun fetchBytes(url: String): ByteArray? {
        var body: e0_2? = null
        try {
            val request = b0_2.a_2().k(url).b()
            val result: d0_2 = u_2.b_2().a().a(request).execute() ?: return null
            body = result.a()
            return body?.b()
        } catch (e: Exception) {
            return null
        } finally {
            // Closed in finally, so the body is released whether reading succeeds or throws.
            body?.close()
        }
    }

}
