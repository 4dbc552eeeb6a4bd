/*
 * Screen carrying an optional source; being a data class gives value equality.
 */
package app.resources5

data class SearchResultsScreenArgs(
    val source: String? = null
) : Screen
