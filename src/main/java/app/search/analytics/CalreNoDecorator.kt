package app.search.analytics

import app.interval.SearchQuery
import app.search.filters.SearchViewModel as SearchSession
import app.subscriptions.SubscriptionListener as SubscriptionAnalytics
import app.subscriptions.SubscriptionListener.DialogChoice
import app.subscriptions.SubscriptionListener.SubscriptionButton
import app.subscriptions.SubscriptionListener.SubscriptionPlacement
import app.subscriptions.SubscriptionListener.SubscriptionSource
import tf.i
import tf.k
import we.v_2
import ze.c_2

/**
 * Every SubscriptionAnalytics member not defined here is forwarded unchanged to analytics. The
 * track methods add the session's search query to each event.
 */
class CalreNoDecorator(
    private val searchSession: SearchSession,
    private val analytics: SubscriptionAnalytics
) : SubscriptionAnalytics by analytics {

    // The first query of the current search session.
    private fun observeQueries(): v_2<SearchQuery> {
        return searchSession.queryStream.firstOrError()
    }

    /**
     * Unlike the other track methods, this one reads queryStream directly instead of through
     * observeQueries, and skips the P and E steps.
     */
    fun trackNotificationsUnavailable(source: SubscriptionSource): c_2 {
        return searchSession.queryStream
            .firstElement()
            .i { query ->
                analytics.onTextSubmitted(
                    "NOTIFICATIONS_NOT_AVAILABLE",
                    source,
                    query,
                )
            }
    }

    /**
     * The source is always SERP, whatever the caller's context.
     */
    fun trackAction(action: DialogChoice): c_2 {
        return observeQueries()
            .subscribeOn(uf.a_2.c())
            .observeOn(ye.a_2.a())
            .k { query ->
                analytics.handleDialogChoice(
                    choice = action,
                    source = SubscriptionSource.SERP,
                    query = query,
                )
            }
    }

    /**
     * This also reports SERP as the source, with no caller input.
     */
    fun trackResultsShown(): c_2 {
        return observeQueries()
            .subscribeOn(uf.a_2.c())
            .observeOn(ye.a_2.a())
            .k { query ->
                analytics.onSourceTapped(
                    query = query,
                    source = SubscriptionSource.SERP,
                )
            }
    }

    /**
     * The placement is fixed to OUTPUT_PAGE. trackUnsubscription takes the placement as a
     * parameter instead.
     */
    fun trackOutputPage(): c_2 {
        return observeQueries()
            .subscribeOn(uf.a_2.c())
            .observeOn(ye.a_2.a())
            .k { query ->
                analytics.onPlacementMoved(
                    type = SubscriptionPlacement.OUTPUT_PAGE,
                    query = query,
                )
            }
    }

    fun trackSubscription(type: SubscriptionButton): c_2 {
        return observeQueries()
            .subscribeOn(uf.a_2.c())
            .observeOn(ye.a_2.a())
            .k { query ->
                analytics.onButtonClicked(
                    type = type,
                    query = query,
                )
            }
    }

    fun trackUnsubscription(type: SubscriptionPlacement): c_2 {
        return observeQueries()
            .subscribeOn(uf.a_2.c())
            .observeOn(ye.a_2.a())
            .k { query ->
                analytics.onPlacementChanged(
                    type = type,
                    query = query,
                )
            }
    }
}
