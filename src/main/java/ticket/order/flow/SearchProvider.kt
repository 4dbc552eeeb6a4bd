/*
 * Contract for a Completable that runs a search when subscribed.
 */
package ticket.order.flow

import io.reactivex.Completable

interface SearchProvider {

	fun getSearchSingle(): Completable
}
