/*
 * Couples a group of places with the view state used to show it.
 */
package suggest

import app.suggest2.SuggestViewState
import app.suggest2.PlaceGroup

data class SuggestItem(
    val suggest: PlaceGroup,
    val extras: SuggestViewState,
)
