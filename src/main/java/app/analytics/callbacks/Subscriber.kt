package app.analytics.callbacks

import app.interval.SearchQuery

interface Subscriber {
    /**
     * Takes a SearchQuery and returns nothing to the caller.
     */
    fun accept(localState: SearchQuery)
}
