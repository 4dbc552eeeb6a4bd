/*
 * Runs a search query and reports only completion or an error through a Completable.
 */
package renrira

import app.interval.SearchQuery
import io.reactivex.Completable

interface QueryRepository {
    fun find(query: SearchQuery): Completable
}
