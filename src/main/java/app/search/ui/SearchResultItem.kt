/*
 * Marker interface for entries of the search results list.
 */
package app.search.ui

interface SearchResultItem
