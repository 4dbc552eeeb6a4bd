/*
 * Function type turning a query into a single unsubscribe result.
 */
package search

import app.interval.SearchQuery
import app.subscription2.UnsubscribeResult
import io.reactivex.Single

interface SubscriptionInfoProvider : (SearchQuery) -> Single<UnsubscribeResult>
