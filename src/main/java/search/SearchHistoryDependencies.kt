package search

/**
 * What the search history screens take from their host.
 */
interface SearchHistoryDependencies {

    /** A host (activity or application) that hands these dependencies to the screens it holds. */
    interface Provider {
        fun getSearchHistoryDependencies(): SearchHistoryDependencies
    }
}
