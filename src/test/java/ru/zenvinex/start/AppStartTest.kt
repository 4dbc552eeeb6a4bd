package ru.zenvinex.start

import android.view.View
import backend.Backend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Assume.assumeTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The program's start: ZenvinexRuApp is created, MainActivity shows its first tab, tabs switch, a
 * link reaches its screen. Skipped (not failed) while MainActivity is still outside the build.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = [StagingBuild::class], instrumentedPackages = ["app.BuildType"])
class AppStartTest {

    private lateinit var backend: Backend

    @Before
    fun start() {
        assumeTrue("$MAIN is not in the build yet", AppRun.inBuild(AppRun.MAIN_ACTIVITY))
        backend = Backend.start(0)
        AppRun.pointAt(backend)
    }

    @After
    fun stop() {
        if (::backend.isInitialized) backend.stop()
    }

    @Test
    fun appStartsAndMainActivityShowsItsFirstTab() {
        assertEquals("ru.zenvinex.ZenvinexRuApp", AppRun.app.javaClass.name)
        val activity = AppRun.launchMain().get()
        assertEquals(View.VISIBLE, activity.findViewById<View>(AppRun.id("bottomBar"))?.visibility)
        val first = AppRun.shownFragments(activity)
        assertTrue("the first tab shows a screen", first.isNotEmpty())
    }

    @Test
    fun tabSwitchShowsAnotherScreen() {
        val activity = AppRun.launchMain().get()
        val before = AppRun.shownFragments(activity).map { it.javaClass }
        AppRun.selectTab(activity, "orders")
        assertNotEquals(before, AppRun.shownFragments(activity).map { it.javaClass })
    }

    @Test
    fun linkReachesItsScreen() {
        val controller = AppRun.launchMain()
        AppRun.openLink(controller, "exampleapp://settings")
        val shown = AppRun.shownFragments(controller.get()).map { it.javaClass.simpleName }
        assertTrue("settings opened, shown: $shown", shown.any { it.contains("Settings") })
    }

    private companion object {
        const val MAIN = AppRun.MAIN_ACTIVITY
    }
}
