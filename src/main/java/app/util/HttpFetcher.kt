/*
 * Runs a blocking OkHttp request on the calling thread with a new client for each call, and closes
 * the body in finally on every path.
 */
package app.util

import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.OkHttpClient

object HttpFetcher {

    // Returns the response body bytes, or null when the request fails.
    fun fetchBytes(url: String): ByteArray? {
        var body: ResponseBody? = null
        try {
            // The builder defaults to GET; a malformed URL throws here and ends as null.
            val request = okhttp3.Request.Builder().url(url).build()
            val result: Response = OkHttpClient().newCall(request).execute() ?: return null
            body = result.body
            return body?.bytes()
        } catch (e: Exception) {
            return null
        } finally {
            body?.close()
        }
    }

}
