package ru.zenvinex.flows

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import app.search.filters.FiltersStore
import app.search5.SearchResultsFragment
import booking.search.SearchResponse2
import datetime.Result
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.zenvinex.start.AppRun
import ru.zenvinex.start.AppTest

/**
 * The results screen past the first list: its toolbar opens the filters, its quick "direct" chip
 * leaves only direct flights, and its title names the arrival city. Each test searches Moscow to
 * Saint Petersburg on the stand-in (direct flights and flights with one change) and opens the
 * results through the app's router.
 */
class SearchResultsTest : AppTest() {

    private fun openResults(): Pair<Activity, SearchResultsFragment> {
        val activity = AppRun.launchMain().get()
        val router = AppRun.fromComponent("app.navigation3.AppRouter")!!
        assertTrue(FlightSearchTest.search("MOW", "LED") is Result.Success)
        router.javaClass.getMethod("navigateTo", String::class.java, Any::class.java).invoke(router, "SEARCH_RESULTS", null)
        settle()
        AppRun.await { AppRun.shownFragments(activity).any { it is SearchResultsFragment } }
        return activity to AppRun.shownFragments(activity).filterIsInstance<SearchResultsFragment>().single()
    }

    private fun settle() { for (i in 0 until 30) { AppRun.idle(); Thread.sleep(50) } }

    private fun toolbar(view: View): Toolbar? = when (view) {
        is Toolbar -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { toolbar(view.getChildAt(it)) }
        else -> null
    }

    /** The transfer counts of the flights the results list now applies its filters to. */
    private fun transfers(): List<Int> {
        val filters = AppRun.fromComponent(FiltersStore::class.java.name) as FiltersStore
        val state = filters.stateStream.blockingFirst() as Result.Success<SearchResponse2>
        return state.value.outbound.groups.flatMap { it.variants }.flatMap { it.trips }.map { it.segmentCount }
    }

    @Test
    fun theToolbarsFiltersItemOpensTheFilters() {
        val (activity, results) = openResults()
        toolbar(results.requireView())!!.menu.performIdentifierAction(AppRun.id("search_page_search_variants_menu_item"), 0)
        settle()
        AppRun.await { AppRun.shownFragments(activity).any { it.javaClass.simpleName == "SearchFiltersFragment" } }
        assertTrue(AppRun.shownFragments(activity).map { it.javaClass.simpleName }.toString(),
            AppRun.shownFragments(activity).any { it.javaClass.simpleName == "SearchFiltersFragment" })
    }

    @Test
    fun theDirectChipLeavesOnlyDirectFlights() {
        val (activity, _) = openResults()
        assertTrue(transfers().any { it > 0 })
        activity.findViewById<View>(AppRun.id("quickFilterSecondChip"))!!.performClick()
        settle()
        AppRun.await { runCatching { transfers() }.getOrNull()?.let { it.isNotEmpty() && it.toSet() == setOf(0) } == true }
        val after = transfers()
        assertTrue(after.isNotEmpty())
        assertEquals(setOf(0), after.toSet())
    }

    @Test
    fun theTitleNamesTheArrivalCity() {
        val (_, results) = openResults()
        AppRun.await { "Saint Petersburg" in toolbar(results.requireView())!!.title.toString() }
        val title = toolbar(results.requireView())!!.title.toString()
        assertTrue(title, "Saint Petersburg" in title)
    }
}
