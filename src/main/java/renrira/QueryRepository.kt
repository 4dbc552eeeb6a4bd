package renrira

import app.interval.SearchQuery
import we.b_2

interface QueryRepository {
    /**
     * Lookup keyed only by the search query, with no screen source.
     */
    fun find(query: SearchQuery): b_2
}
