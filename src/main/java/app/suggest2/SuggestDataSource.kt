/*
 * Supplies optional search text, a place type and the analytics screen name.
 */
package app.suggest2

import app.analytics.ScreenName
import app.cydefen.PlaceType

interface SuggestDataSource {
    val searchText: String?
    val results: PlaceType
    val source: ScreenName
}
