/*
 * Wraps a subscription analytics listener and passes every listener call straight to it, adding
 * track methods that attach the current search query to each event. Each track method takes the
 * first query from the search session's query stream, then calls one analytics method with that
 * query and fixed or given arguments. Every method returns its Disposable, which the caller owns
 * and can dispose to drop an event that has not been sent yet.
 */
package app.search.analytics

import app.interval.SearchQuery
import app.search.filters.SearchViewModel as SearchSession
import app.subscriptions.SubscriptionListener as SubscriptionAnalytics
import app.subscriptions.SubscriptionListener.DialogChoice
import app.subscriptions.SubscriptionListener.SubscriptionButton
import app.subscriptions.SubscriptionListener.SubscriptionPlacement
import app.subscriptions.SubscriptionListener.SubscriptionSource
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class CalreNoDecorator(
    private val searchSession: SearchSession,
    private val analytics: SubscriptionAnalytics
) : SubscriptionAnalytics by analytics {

    // The first query of the current search session.
    private fun observeQueries(): Single<SearchQuery> {
        // firstOrError takes the first emitted query and then unsubscribes; if the stream
        // completes without a query, the Single fails and no analytics call is made.
        return searchSession.queryStream.firstOrError()
    }

    fun trackNotificationsUnavailable(source: SubscriptionSource): Disposable {
        // firstElement yields a Maybe, so an empty stream just completes without reporting; with
        // no schedulers set, the callback runs on whichever thread emits the query.
        return searchSession.queryStream
            .firstElement()
            .subscribeBy { query ->
                analytics.onTextSubmitted(
                    "NOTIFICATIONS_NOT_AVAILABLE",
                    source,
                    query,
                )
            }
    }

    fun trackAction(action: DialogChoice): Disposable {
        // The stream is subscribed on the io scheduler and the result is delivered on the main
        // thread; the source is always SERP.
        return observeQueries()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy { query ->
                analytics.handleDialogChoice(
                    choice = action,
                    source = SubscriptionSource.SERP,
                    query = query,
                )
            }
    }

    fun trackResultsShown(): Disposable {
        return observeQueries()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy { query ->
                analytics.onSourceTapped(
                    query = query,
                    source = SubscriptionSource.SERP,
                )
            }
    }

    fun trackOutputPage(): Disposable {
        // The placement is always OUTPUT_PAGE, whatever the caller's state.
        return observeQueries()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy { query ->
                analytics.onPlacementMoved(
                    type = SubscriptionPlacement.OUTPUT_PAGE,
                    query = query,
                )
            }
    }

    fun trackSubscription(type: SubscriptionButton): Disposable {
        return observeQueries()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy { query ->
                analytics.onButtonClicked(
                    type = type,
                    query = query,
                )
            }
    }

    fun trackUnsubscription(type: SubscriptionPlacement): Disposable {
        return observeQueries()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy { query ->
                analytics.onPlacementChanged(
                    type = type,
                    query = query,
                )
            }
    }
}
