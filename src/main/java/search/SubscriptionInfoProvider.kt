package search

import app.interval.SearchQuery
import app.subscription2.UnsubscribeResult
import we.v_2

/**
 * Maps a search query to the result of unsubscribing it.
 */
interface SubscriptionInfoProvider : (SearchQuery) -> v_2<UnsubscribeResult>
