/*
 * Calls handle exactly once, passing true when the resource is null or empty.
 */
package app.errors2

import core.result.Resource

fun <T : Any> notifyIfEmpty(resource: Resource<T>?, handle: (Boolean) -> Unit) {
    val isContentEmpty = resource == null || with(Resource) { resource.isEmpty() }
    handle(isContentEmpty)
}
