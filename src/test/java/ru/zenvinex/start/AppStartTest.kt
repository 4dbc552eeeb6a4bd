/*
 * Each test launches MainActivity through AppRun, or asks the app's component for an object by
 * type name, then checks what the screen or that object holds. The app loads its first screen,
 * links and remote configuration off the main thread, so checks wait with AppRun.await, which runs
 * the main looper for up to 10 s.
 */
package ru.zenvinex.start

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The program's start: ZenvinexRuApp is created, MainActivity shows its first tab, tabs switch, a
 * link reaches its screen.
 */
class AppStartTest : AppTest() {
    @Test
    fun appStartsAndMainActivityShowsItsFirstTab() {
        assertEquals(APP, AppRun.app.javaClass.name)
        val activity = AppRun.launchMain().get()
        assertEquals(View.VISIBLE, activity.findViewById<View>(AppRun.id("bottomBar"))?.visibility)
        // launchMain's settle gives up after 2 s without failing, so the first screen may still be
        // missing here; this waits longer.
        AppRun.await { AppRun.shownFragments(activity).isNotEmpty() }
        val first = AppRun.shownFragments(activity)
        assertTrue("the first tab shows a screen", first.isNotEmpty())
        // The remote configs fetched at start arrive: the stand-in's airlines with paid online registration (default "RUB").
        val config = AppRun.fromComponent("api.contract.AppConfiguration2") as api.contract.AppConfiguration2
        assertTrue(AppRun.await { config.appConfig.allowedCountries == listOf("NB") })
    }

    @Test
    fun tabSwitchShowsAnotherScreen() {
        val activity = AppRun.launchMain().get()
        // Fragment classes are compared, not instances, so a fresh instance of the same screen
        // does not count as a change.
        val before = AppRun.shownFragments(activity).map { it.javaClass }
        AppRun.selectTab(activity, "orders")
        // The result is ignored; the assertion below reports a timeout.
        AppRun.await { AppRun.shownFragments(activity).map { it.javaClass } != before }
        assertNotEquals(before, AppRun.shownFragments(activity).map { it.javaClass })
    }

    @Test
    fun aConnectedDeviceShowsNoNoInternetNotice() {
        val activity = AppRun.launchMain().get()
        assertEquals(View.GONE, activity.findViewById<View>(AppRun.id("noInternetBlock"))?.visibility)
    }

    @Test
    fun linkReachesItsScreen() {
        val controller = AppRun.launchMain()
        AppRun.openLink(controller, "exampleapp://settings")
        // Any shown fragment whose simple class name contains "Settings" passes.
        AppRun.await { AppRun.shownFragments(controller.get()).any { it.javaClass.simpleName.contains("Settings") } }
        val shown = AppRun.shownFragments(controller.get()).map { it.javaClass.simpleName }
        assertTrue("settings opened, shown: $shown", shown.any { it.contains("Settings") })
    }

    @Test
    fun whatsNewFindsTheItemsOfThisVersionAndBrand() {
        // No activity is launched; the source comes straight from the application's component.
        val source = AppRun.fromComponent("whatsnew2.CatalogSource") as whatsnew2.CatalogSource
        val items = source.getDestinations().blockingGet()
        assertTrue("what's-new items of 2024.6.1: $items", items.isNotEmpty())
        assertTrue(source.getCategories().blockingGet().contains(whatsnew.model.VersionName("2024.6.1")))
    }

    companion object {
        private const val APP = "ru.zenvinex.ZenvinexRuApp"
    }
}
