/*
 * Sealed marker for search results states, extending SearchScreenState without adding members.
 */
package app.search.ui

public sealed interface SearchResultsUiState :
    SearchScreenState
