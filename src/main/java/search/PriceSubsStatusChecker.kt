/*
 * Produces a stream of (available, subscribed) pairs for a query. Each availability emission
 * either fetches the stored subscription status or emits the availability paired with false. Any
 * error collapses the stream to a final (false, false).
 */
package search

import account.session.AccountView
import app.interval.SearchQuery
import app.search.filters.SearchRepository
import io.reactivex.Observable

internal class PriceSubsStatusChecker(
    private val interactor: BraraRiaInteractor,
    private val account: AccountView,
    private val searchIdHelper: SearchRepository,
    private val checkAvailability: BraraRiaAvailability,
) : PriceSubsStatusProvider {

    private fun SearchQuery.toSearchId(): String = searchIdHelper.createSearchId(this)

    /**
     * @return Observable that emits a pair of true and whether the search for the query is subscribed
     */
    private fun SearchQuery.observeStatus(): Observable<Pair<Boolean, Boolean>> {
        return interactor.isPriceSubscribed(toSearchId())
            .map(TruePairMapper::invoke)
            .toObservable()
    }

    override fun invoke(searchQuery: SearchQuery): Observable<Pair<Boolean, Boolean>> {
        return checkAvailability.observeAvailability()
            .flatMap { available ->
                when {
                    // The status is fetched only when the query is available and account.isLoading
                    // is true; available with that flag false gives (true, false). Because this is
                    // flatMap, earlier status lookups are not cancelled by new availability
                    // emissions.
                    available && account.isLoading -> searchQuery.observeStatus()
                    else -> Observable.just(available to false)
                }
            }
            .onErrorReturn(ErrorPairMapper::invoke)
    }

    private object TruePairMapper : Function1<Boolean, Pair<Boolean, Boolean>> {
        /**
         * The first element is true because this mapper runs only on the available branch.
         */
        override fun invoke(z: Boolean): Pair<Boolean, Boolean> = true to z
    }

    private object ErrorPairMapper : Function1<Throwable, Pair<Boolean, Boolean>> {
        /**
         * onErrorReturn emits this pair once and then completes the stream.
         */
        override fun invoke(throwable: Throwable): Pair<Boolean, Boolean> = false to false
    }
}
