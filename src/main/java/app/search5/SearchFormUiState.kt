package app.search5

import app.core.text.Text
import app.interval.SearchQuery

/** The search bar of the results screen: place titles, formatted dates and the query they come from. */
data class SearchFormUiState(
    val departureTitle: Text,
    val arrivalTitle: Text,
    val departureDateText: Text,
    val returnDateText: Text?,
    val query: SearchQuery,
)
