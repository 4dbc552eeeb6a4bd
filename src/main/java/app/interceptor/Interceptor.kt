/*
 * Suspending interceptor contract: it receives a chain exposing a request and size and returns a
 * Response.
 */
package app.interceptor

import app.request.Request
import app.request.Response
import app.size.Size

interface Interceptor {
    suspend fun intercept(chain: Chain): Response

    interface Chain {
        val request: Request
        val size: Size
    }
}
