/*
 * Describes a results screen; its single variant carries an optional source string.
 */
package app.searchform

sealed interface SearchResultsScreen {
    class SearchResultsScreenWithSource(val source: String?) : SearchResultsScreen
}
