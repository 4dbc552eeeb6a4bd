package ru.zenvinex.start

import android.view.View
import backend.Backend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Assume.assumeTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The program's start: ZenvinexRuApp is created, MainActivity shows its first tab, tabs switch, a
 * link reaches its screen. Skipped (not failed) while the application or MainActivity is still
 * outside the build; the check runs once for the class, before Robolectric looks for them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = [StagingBuild::class, StandInFromStart::class], instrumentedPackages = ["app.BuildType", "app.BaseApplication"])
class AppStartTest {

    private lateinit var backend: Backend

    @Before
    fun start() {
        backend = AppRun.backend
        AppRun.pointAt(backend)
    }

    @After
    fun stop() {
        if (::backend.isInitialized) backend.stop()
    }

    @Test
    fun appStartsAndMainActivityShowsItsFirstTab() {
        assertEquals(APP, AppRun.app.javaClass.name)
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
    fun aConnectedDeviceShowsNoNoInternetNotice() {
        val activity = AppRun.launchMain().get()
        assertEquals(View.GONE, activity.findViewById<View>(AppRun.id("noInternetBlock"))?.visibility)
    }

    @Test
    fun linkReachesItsScreen() {
        val controller = AppRun.launchMain()
        AppRun.openLink(controller, "exampleapp://settings")
        val shown = AppRun.shownFragments(controller.get()).map { it.javaClass.simpleName }
        assertTrue("settings opened, shown: $shown", shown.any { it.contains("Settings") })
    }

    companion object {
        private const val APP = "ru.zenvinex.ZenvinexRuApp"

        @BeforeClass
        @JvmStatic
        fun inBuild() = assumeTrue("$APP or ${AppRun.MAIN_ACTIVITY} is not in the build yet", AppRun.inBuild(APP) && AppRun.inBuild(AppRun.MAIN_ACTIVITY))
    }
}
