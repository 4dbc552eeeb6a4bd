/*
 * Each test launches MainActivity through AppRun, reaches a screen (a tab tap or a deep link),
 * then polls with AppRun.await until the expected state appears. The assertion after each await is
 * what fails the test, since the await's own result is not checked.
 */
package ru.zenvinex.start

import android.view.View
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * MainActivity starts with its bottom bar showing the five tabs, the search tab checked; a tap on
 * another tab checks that one. The settings screen shows the current country and currency.
 */
class MainActivityTabsTest : AppTest() {
    @Test
    fun bottomBarShowsTheTabsAndFollowsATap() {
        val activity = AppRun.launchMain().get()
        val bar = activity.findViewById<BottomNavigationView>(AppRun.id("bottomBar"))!!
        assertEquals(View.VISIBLE, bar.visibility)
        // Only these four menu ids must be among the visible ones; any other id in AppRun.TABS may
        // be visible or hidden.
        val shown = AppRun.TABS.values.filter { bar.menu.findItem(AppRun.id(it))?.isVisible == true }
        assertTrue("tabs shown: $shown", shown.containsAll(listOf("menuSearch", "menuOrders", "menuSupport", "menuProfile")))
        assertTrue(bar.menu.findItem(AppRun.id("menuSearch"))!!.isChecked)

        AppRun.selectTab(activity, "profile")
        // Checking the profile item after the tap relies on selectTab driving the bar, not only
        // the fragment swap.
        AppRun.await { bar.menu.findItem(AppRun.id("menuProfile"))!!.isChecked }
        assertTrue(bar.menu.findItem(AppRun.id("menuProfile"))!!.isChecked)
    }

    @Test
    fun theSearchTabShowsTheSearchForm() {
        val activity = AppRun.launchMain().get()
        AppRun.await { AppRun.shownFragments(activity).any { it.javaClass.simpleName == "SearchFormFragment" } }
        val shown = AppRun.shownFragments(activity).map { it.javaClass.simpleName }
        assertTrue("shown: $shown", "SearchFormFragment" in shown)
    }

    @Test
    fun settingsShowTheLocale() {
        val controller = AppRun.launchMain()
        // The settings screen is reached by its app-scheme link, the same path DeepLinkTest
        // checks.
        AppRun.openLink(controller, "exampleapp://settings")
        // Both the country and the currency text must be shown together before the assertion reads
        // them.
        AppRun.await { AppRun.texts(controller.get()).containsAll(listOf("Russia", "₽, RUB")) }
        val texts = AppRun.texts(controller.get())
        assertTrue("settings texts: $texts", texts.containsAll(listOf("Russia", "₽, RUB")))
    }
}
