/*
 * Answers the request without calling proceed, so it can end a chain: the fallback view creator
 * builds the view, and the result is named by the created view's runtime class, or by the
 * requested name when creation returned null.
 */
package app.inflate

import ui.inflate.Interceptor
import ui.inflate.InflationResult

class ViewCreationInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): InflationResult {
        val request = chain.request()
        val createdView = request.fallbackViewCreator.onCreateView(
            parent = request.parent,
            name = request.name,
            context = request.context,
            attrs = request.attrs,
        )
        return InflationResult(
            view = createdView,
            name = createdView?.javaClass?.name ?: request.name,
            context = request.context,
            attrs = request.attrs,
        )
    }
}
