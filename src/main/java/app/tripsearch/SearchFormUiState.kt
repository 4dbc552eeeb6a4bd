/*
 * Common contract for the single-route and composite trip search form states.
 */
package app.tripsearch

import app.core.text.Text

sealed interface SearchFormUiState {

    val passengersAndClassText: Text

    val isCompositeTripAvailable: Boolean

    fun isSearchable(): Boolean
}
