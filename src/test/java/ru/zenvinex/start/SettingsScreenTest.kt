package ru.zenvinex.start

import backend.Backend
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Assume.assumeTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The settings link opens the settings screen, which shows the current language, country and
 * currency. Skipped while MainActivity is outside the build.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = [StagingBuild::class, StandInFromStart::class], instrumentedPackages = ["app.BuildType", "app.BaseApplication"])
class SettingsScreenTest {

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
