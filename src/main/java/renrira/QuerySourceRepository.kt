package renrira

import app.analytics.ScreenName
import app.interval.SearchQuery
import io.reactivex.Completable

/**
 * Runs a search query like QueryRepository but also takes a ScreenName source with the query.
 */
interface QuerySourceRepository {
    fun find(query: SearchQuery, source: ScreenName): Completable
}
