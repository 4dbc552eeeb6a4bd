/*
 * Holds the search-results screen state as three filtered views: a default one, the applied one
 * exposed as outbound, and a modified one exposed as inbound. The modified view collects filter
 * edits before they are applied. handleAction turns each screen action into a new immutable state
 * through copyWith, so filter actions change only the modified view until ApplyChanges copies it
 * over the applied one.
 */
package serp2

import app.search.filters.ApplyChanges
import app.search.filters.DiscardChanges
import app.search.filters.FilterAction
import app.search.filters.ResetFilters
import app.search.filters.ScreenAction
import booking.search.Offer
import booking.search.ResultSummary
import booking.search.SearchExtras
import app.search.filter2.SearchFilters as FiltersValueSpace
import booking.search.SearchResponse2 as SerpState

class SerpScreenState(
    private val searchResult: ResultSummary,
    private val filtersValueSpace: FiltersValueSpace,
    private val defaultState: FilteredState,
    // Applied and modified states start out as the default state
    private val appliedState: FilteredState = defaultState,
    private val modifiedState: FilteredState = defaultState,
) : SerpState {

    /**
     * Keeps the search result and value space and swaps only the three views.
     */
    private fun copyWith(
        defaultState: FilteredState,
        appliedState: FilteredState,
        modifiedState: FilteredState,
    ): SerpScreenState = SerpScreenState(
        searchResult = searchResult,
        filtersValueSpace = getSearchParams(),
        defaultState = defaultState,
        appliedState = appliedState,
        modifiedState = modifiedState,
    )

    /**
     * The applied view becomes the modified one, so both match and isOneWay turns false.
     */
    private fun commitModified(): SerpScreenState =
        copyWith(defaultState, this.inbound, this.inbound)

    /**
     * Drops pending edits by copying the applied view back into the modified slot.
     */
    private fun revertModifications(): SerpScreenState =
        copyWith(defaultState, this.outbound, this.outbound)

    private fun resetToDefault(): SerpScreenState =
        copyWith(defaultState, defaultState, defaultState)

    /**
     * An action that leaves the filters unchanged returns this same screen state instead of a
     * copy.
     */
    private fun applyToModified(action: FilterAction): SerpScreenState =
        this.inbound.applyAction(action)
            .takeIf { it != this.inbound }
            ?.let { updated ->
                copyWith(defaultState, this.outbound, updated)
            } ?: this

    override fun getWarnings(): MutableList<String> = searchResult.notes
    override fun getSearchParams(): FiltersValueSpace = filtersValueSpace
    /**
     * True while the modified view's filters or sorting differ from the applied ones; for
     * FilteredState, tariff, tickets and passenger are variant filters, trip filters and sorting.
     */
    override val isOneWay: Boolean get() {
        val outbound: Offer = this.outbound
        val inbound: Offer = this.inbound
        return outbound.tariff != inbound.tariff
            || outbound.getTickets() != inbound.getTickets()
            || outbound.passenger != inbound.passenger
    }

    override val offer: Offer get() = getSearchParams().initialSearch
    /**
     * True when the applied filters or sorting differ from those of the initial search.
     */
    override val isRoundTrip: Boolean get() {
        val outbound: Offer = this.outbound
        val initialSearch: Offer = getSearchParams().initialSearch
        return outbound.tariff != initialSearch.tariff
            || outbound.getTickets() != initialSearch.getTickets()
            || outbound.passenger != initialSearch.passenger
    }

    override val extras: SearchExtras get() = searchResult.extras
    override val outbound: FilteredState get() = appliedState
    override val inbound: FilteredState get() = modifiedState

    /**
     * The first matching branch wins; any other screen action leaves the state unchanged.
     */
    fun handleAction(action: ScreenAction): SerpScreenState {
        return when (action) {
            is ApplyChanges -> commitModified()
            is DiscardChanges -> revertModifications()
            is ResetFilters -> resetToDefault()
            is FilterAction -> applyToModified(action)
            else -> return this
        }
    }

}
