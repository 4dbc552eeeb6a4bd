package app.search5

/**
 * The host of the search results screen (SearchResultsFragment), which hands it the search
 * dependencies.
 */
interface SearchResultsDependencies {

    interface Provider {
        fun provideSearchResultsDependencies(): SearchDependencies
    }
}
