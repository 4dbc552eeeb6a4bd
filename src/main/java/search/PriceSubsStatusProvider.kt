/*
 * Function type mapping a query to a stream of (available, subscribed) flag pairs.
 */
package search

import app.interval.SearchQuery
import io.reactivex.Observable

interface PriceSubsStatusProvider : (SearchQuery) -> Observable<Pair<Boolean, Boolean>>
