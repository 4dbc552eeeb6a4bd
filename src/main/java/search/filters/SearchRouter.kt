/*
 * Declares the router whose events resetFilters runs after applying changes.
 */
package search.filters

import io.reactivex.Completable

interface SearchRouter {
    fun events(): Completable
}
