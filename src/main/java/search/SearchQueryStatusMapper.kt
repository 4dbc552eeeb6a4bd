package search

import app.interval.SearchQuery
import app.subscription2.SubscriptionState
import we.v_2

/**
 * Maps a search query to its price-subscription state.
 */
interface SearchQueryStatusMapper : (SearchQuery) -> v_2<SubscriptionState>
