/*
 * Holds a suggested place, the place it belongs under, and its view state.
 */
package suggest

import app.route.model.RouteQuery
import app.suggest2.SuggestViewState

data class SuggestChildItem(
    val place: RouteQuery,
    val parentPlace: RouteQuery,
    val extras: SuggestViewState,
)
