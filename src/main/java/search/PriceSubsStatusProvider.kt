package search

import app.interval.SearchQuery
import we.o_2

/**
 * PriceSubsStatusChecker emits availability first and the subscribed flag second.
 */
interface PriceSubsStatusProvider : (SearchQuery) -> o_2<Pair<Boolean, Boolean>>
