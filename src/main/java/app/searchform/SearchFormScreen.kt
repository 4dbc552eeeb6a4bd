/*
 * Closed set of search-form screens: one carrying an optional source, and one home screen.
 */
package app.searchform

sealed interface SearchFormScreen {
    class SearchFormScreenWithSource(val source: String?) : SearchFormScreen
    object SearchFormHomeScreen : SearchFormScreen
}
