package search.form

import app.interval.SearchQuery
import we.b_2
import we.o_2

interface SearchFormStore {
    val actions: o_2<SearchFormAction>

    /**
     * Each dispatched action is also emitted on actions.
     */
    fun dispatch(action: SearchFormAction): b_2

    val state: o_2<SearchQuery>
}
