package app.searchbar

import app.core.text.Text
import app.interval.DateInterval
import app.interval.SearchQuery
import app.interval.TripParams
import app.resources5.SearchPresenter
import app.search.banner.GetRzdTicketBannerEnabledUseCase
import app.search.filters.DateFormatter
import app.search.filters.FilterState
import app.search.filters.FiltersStore
import app.search.filters.SearchViewModel
import app.search.ui.BraraRiaState
import app.search.ui.EmptyFilteredSearchResultsUiState
import app.search.ui.LoadingSearchResultsUiState
import app.search.ui.SearchBarComposite
import app.search.ui.UnexpectedErrorSearchResultsUiState
import app.searchbar.mapper.SearchBarMapper
import app.transport.codes.LocationCode
import app.travel.core.CabinClass2
import app.travel.core.SearchCyleRix
import booking.search.GroupedResults
import booking.search.SearchResponse2
import datetime.Result
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import org.joda.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import search.PriceSubsStatusProvider
import java.lang.reflect.Proxy

/** The search results screen states: loading first, then what the search returned, with the bell state. */
class SearchResultsStatesTest {

    private inline fun <reified T> fake(vararg answers: Pair<String, Any?>): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            answers.toMap().getOrElse(method.name) { error("not used: ${method.name}") }
        } as T

    private val query = SearchQuery(
        SearchCyleRix.defaultGroup, CabinClass2.ECONOMY,
        listOf(TripParams(LocationCode.parse("MOW"), LocationCode.parse("LED"), DateInterval.ofDateRange(LocalDate(2027, 5, 10))))
    )
    private val results = BehaviorSubject.createDefault<Result<SearchResponse2>>(Result.Loading)

    private fun provider(filtersApplied: Boolean): SearchBarStateProvider {
        val session = fake<SearchViewModel>(
            "getQueryStream" to Observable.just(query),
            "getFilters" to fake<FiltersStore>("getStateStream" to results),
            "getFilterState" to fake<FilterState>("isApplied" to filtersApplied, "getToggleEnabled" to true),
        )
        val dates = object : DateFormatter {
            override fun formatDateRange(startDate: DateInterval, endDate: DateInterval?, shortMonths: Boolean) = Text.ofString("10 May")
            override fun formatTripDate(tripDate: DateInterval, shortMonths: Boolean) = Text.ofString("10 May")
        }
        val notSubscribed = object : PriceSubsStatusProvider {
            override fun invoke(q: SearchQuery) = Observable.just(true to false)
        }
        return SearchBarStateProvider(
            session, fake(), fake(), dates, fake(), fake(), GetRzdTicketBannerEnabledUseCase(fake()), fake(), fake(), fake(),
            notSubscribed, SearchPresenter(session, fake()), SearchBarMapper(),
        )
    }

    @Test
    fun filtersThatLeaveNothingGiveTheFilteredEmptyStateWithTheBell() {
        val states = provider(filtersApplied = true).fetch(null).test()
        val loading = states.values().first() as LoadingSearchResultsUiState
        assertEquals(1, (loading.searchBarText as SearchBarComposite).acrossTripCount)
        assertTrue(loading.isOneWayTrip)

        val outbound = fake<GroupedResults>("getGroups" to mutableListOf<Any>())
        results.onNext(Result.Success(fake<SearchResponse2>("getOutbound" to outbound)))
        val empty = states.values().last() as EmptyFilteredSearchResultsUiState
        assertEquals(BraraRiaState.AVAILABLE, empty.braraRiaState)
        assertTrue(empty.filterState!!.isActive)
    }

    @Test
    fun aFailedSearchGivesTheErrorStateAndTheBellFollowsTheSubscription() {
        val provider = provider(filtersApplied = false)
        val states = provider.fetch(null).test()
        results.onNext(Result.Failure(RuntimeException("offline")))
        assertTrue(states.values().last() is UnexpectedErrorSearchResultsUiState)

        provider.attachListener(BraraRiaState.ACTIVATED)
        assertEquals(BraraRiaState.ACTIVATED, states.values().last().braraRiaState)
    }
}
