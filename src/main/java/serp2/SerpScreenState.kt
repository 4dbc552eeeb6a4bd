package serp2

import app.search.filters.ApplyChanges
import app.search.filters.DiscardChanges
import app.search.filters.FilterAction
import app.search.filters.ResetFilters
import app.search.filters.ScreenAction
import booking.search.Offer
import booking.search.ResultSummary
import booking.search.SearchExtras
import search.SerpState
import valuespace.FiltersValueSpace

/**
 * Tracks three states: default, applied (getOutbound) and modified (getInbound); edits go to
 * modified until committed.
 */
class SerpScreenState(
    private val searchResult: ResultSummary,
    private val filtersValueSpace: FiltersValueSpace,
    private val defaultState: FilteredState,
    // Applied and modified states start out as the default state
    private val appliedState: FilteredState = defaultState,
    private val modifiedState: FilteredState = defaultState,
) : SerpState {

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
     * Committing makes the modified state the applied one.
     */
    private fun commitModified(): SerpScreenState =
        copyWith(defaultState, getInbound(), getInbound())

    /**
     * Discarding drops edits by copying the applied state back over the modified one.
     */
    private fun revertModifications(): SerpScreenState =
        copyWith(defaultState, getOutbound(), getOutbound())

    private fun resetToDefault(): SerpScreenState =
        copyWith(defaultState, defaultState, defaultState)

    /**
     * Equality is by filters, so an action that leaves the filters equal keeps this instance.
     */
    private fun applyToModified(action: FilterAction): SerpScreenState =
        getInbound().applyAction(action)
            .takeIf { it != getInbound() }
            ?.let { updated ->
                copyWith(defaultState, getOutbound(), updated)
            } ?: this

    override fun getWarnings(): List<String> = searchResult.notes
    override fun getSearchParams(): FiltersValueSpace = filtersValueSpace
    /**
     * True when the modified state differs from the applied one in trip filters, variant filters
     * or sorting.
     */
    override fun isOneWay(): Boolean {
        val outbound: Offer = getOutbound()
        val inbound: Offer = getInbound()
        return outbound.tariff != inbound.tariff
            || outbound.getTickets() != inbound.getTickets()
            || outbound.passenger != inbound.passenger
    }

    override fun getOffer(): Offer = getSearchParams().initialSearch
    /**
     * True when the applied state differs from the initial search in trip filters, variant filters
     * or sorting.
     */
    override fun isRoundTrip(): Boolean {
        val outbound: Offer = getOutbound()
        val initialSearch: Offer = getSearchParams().initialSearch
        return outbound.tariff != initialSearch.tariff
            || outbound.getTickets() != initialSearch.getTickets()
            || outbound.passenger != initialSearch.passenger
    }

    override fun getExtras(): SearchExtras = searchResult.extras
    override fun getOutbound(): FilteredState = appliedState
    override fun getInbound(): FilteredState = modifiedState

    /**
     * Unrecognised actions leave the state unchanged.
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
