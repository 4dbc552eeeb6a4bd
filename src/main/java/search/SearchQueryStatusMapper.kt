/*
 * Function type turning a query into a single subscription-state result.
 */
package search

import app.interval.SearchQuery
import app.subscription2.SubscriptionState
import io.reactivex.Single

interface SearchQueryStatusMapper : (SearchQuery) -> Single<SubscriptionState>
