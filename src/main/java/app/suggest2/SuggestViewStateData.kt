/*
 * Immutable suggest screen state with recent, nearest and suggested place groups, country labels
 * and query; all but countries default to empty.
 */
package app.suggest2

import app.route.model.Labels
import isocodes.CountryCode

data class SuggestViewStateData(
    val recent: List<PlaceGroup> = emptyList(),
    val nearest: List<PlaceGroup> = emptyList(),
    val suggests: List<PlaceGroup> = emptyList(),
    override val countries: Map<CountryCode, Labels>,
    override val query: String = "",
) : SuggestViewState {
    /**
     * Prints under the interface name SuggestViewState, not the data class name.
     */
    override fun toString(): String {
        return "SuggestViewState(recent=$recent, nearest=$nearest, suggests=$suggests, countries=$countries, query=$query)"
    }
}
