/*
 * Turns a search query into an unsubscribe result: invoke defers the work, checks connectivity,
 * then has the interactor delete by the repository-built search id. Completion maps to
 * Unsubscribed, and any error maps to CannotUnsubscribe after its stack trace is printed.
 */
package search

import app.core.NetworkState
import app.interval.SearchQuery
import app.search.filters.SearchRepository
import app.subscription2.UnsubscribeResult
import io.reactivex.Single
import io.reactivex.SingleSource

class SearchUseCaseImpl(private val connectivityMonitor: NetworkState,
                        private val searchIdHelper: SearchRepository,
                        private val interactor: BraraRiaInteractor
): SubscriptionInfoProvider {

    private fun searchIdOf(query: SearchQuery): String {
        return searchIdHelper.createSearchId(query)
    }

    /**
     * Offline, this returns InternetRequired without calling the interactor; otherwise
     * it deletes the subscription keyed by the query's search id.
     */
    private fun searchIfConnected(searchQuery: SearchQuery): SingleSource<UnsubscribeResult>
            = if (!connectivityMonitor.isConnected)
                Single.just<UnsubscribeResult>(UnsubscribeResult.InternetRequired)
            else interactor.deleteBraraRia(
                    searchIdOf(searchQuery))
                .toSingle<UnsubscribeResult> { UnsubscribeResult.Unsubscribed  }
                .onErrorReturn { it.onSearchError() }


    /**
     * Errors become a normal result, so subscribers never receive onError.
     */
    private fun Throwable.onSearchError(): UnsubscribeResult {
        printStackTrace()
        return UnsubscribeResult.CannotUnsubscribe
    }

    /**
     * Because of defer, connectivity is read at each subscription rather than when invoke is
     * called, so resubscribing re-checks the network.
     */
    override fun invoke(searchQuery: SearchQuery): Single<UnsubscribeResult>
        = Single.defer {searchIfConnected(searchQuery)}

}
