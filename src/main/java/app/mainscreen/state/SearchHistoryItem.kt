/*
 * One search history row as display-ready texts; a plain class, so equality is by reference.
 */
package app.mainscreen.state

import app.core.text.Text

class SearchHistoryItem(
    val index: Int,
    val tripLocationsText: Text,
    val searchDatesText: Text,
    val passengersCountText: Text,
)
