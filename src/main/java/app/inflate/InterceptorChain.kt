/*
 * Runs a list of interceptors in order: each proceed call wraps the given request in a chain one
 * index further and hands that chain to the current interceptor.
 */
package app.inflate

import ui.inflate.Interceptor
import ui.inflate.InflateRequest
import ui.inflate.InflationResult

class InterceptorChain(
    private val interceptors: List<Interceptor>,
    private val index: Int,
    private val request: InflateRequest,
) : Interceptor.Chain {

    override fun proceed(request: InflateRequest): InflationResult {
        // Throws when proceed is called past the last interceptor, including on an empty list, so
        // the list must end with one that returns without proceeding.
        if (index >= interceptors.size) {
            throw AssertionError("no interceptors added to the chain")
        }

        val next = InterceptorChain(interceptors, index + 1, request)
        return interceptors[index].intercept(next)
    }

    /**
     * Returns this chain's own request; a request passed to proceed is seen only by the next
     * chain.
     */
    override fun request(): InflateRequest {
        return request
    }
}
