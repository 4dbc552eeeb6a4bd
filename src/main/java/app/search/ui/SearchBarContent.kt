/*
 * Sealed, so implementers such as SearchBarText and SearchBarComposite must share this package.
 */
package app.search.ui

sealed interface SearchBarContent
