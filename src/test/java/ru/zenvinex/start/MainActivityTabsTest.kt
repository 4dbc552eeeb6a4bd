package ru.zenvinex.start

import android.view.View
import backend.Backend
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assume.assumeTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * MainActivity starts with its bottom bar showing the five tabs, the search tab checked; a tap on
 * another tab checks that one. The settings screen shows the current country and currency.
 * Skipped while MainActivity is outside the build.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = [StagingBuild::class, StandInFromStart::class], instrumentedPackages = ["app.BuildType", "app.BaseApplication"])
class MainActivityTabsTest {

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
    fun bottomBarShowsTheTabsAndFollowsATap() {
        val activity = AppRun.launchMain().get()
        val bar = activity.findViewById<BottomNavigationView>(AppRun.id("bottomBar"))!!
        assertEquals(View.VISIBLE, bar.visibility)
        val shown = AppRun.TABS.values.filter { bar.menu.findItem(AppRun.id(it))?.isVisible == true }
        assertTrue("tabs shown: $shown", shown.containsAll(listOf("menuSearch", "menuOrders", "menuSupport", "menuProfile")))
        assertTrue(bar.menu.findItem(AppRun.id("menuSearch"))!!.isChecked)

        AppRun.selectTab(activity, "profile")
        assertTrue(bar.menu.findItem(AppRun.id("menuProfile"))!!.isChecked)
    }

    @Test
    fun theSearchTabShowsTheSearchForm() {
        val activity = AppRun.launchMain().get()
        val shown = AppRun.shownFragments(activity).map { it.javaClass.simpleName }
        assertTrue("shown: $shown", "SearchFormFragment" in shown)
    }

    @Test
    fun settingsShowTheLocale() {
        val controller = AppRun.launchMain()
        AppRun.openLink(controller, "exampleapp://settings")
        val texts = AppRun.texts(controller.get())
        assertTrue("settings texts: $texts", texts.containsAll(listOf("Russia", "₽, RUB")))
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun inBuild() = assumeTrue("${AppRun.MAIN_ACTIVITY} is not in the build yet", AppRun.inBuild(AppRun.MAIN_ACTIVITY))
    }
}
