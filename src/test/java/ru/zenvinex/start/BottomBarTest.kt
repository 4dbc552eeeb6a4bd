package ru.zenvinex.start

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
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
import org.robolectric.annotation.GraphicsMode
import kotlin.math.abs

/**
 * MainActivity's bottom bar as drawn: every tab shown, not only the selected one, has its icon and
 * label standing out from the bar's background.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = [StagingBuild::class, StandInFromStart::class], instrumentedPackages = ["app.BuildType", "app.BaseApplication"])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BottomBarTest {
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
    fun everyTabShowsOnTheBar() {
        val activity = AppRun.launchMain().get()
        val bar = activity.findViewById<View>(AppRun.id("bottomBar"))!!
        val bitmap = Bitmap.createBitmap(bar.width, bar.height, Bitmap.Config.ARGB_8888)
        bar.draw(Canvas(bitmap))
        val background = bitmap.getPixel(1, 1)
        val shown = AppRun.TABS.values.mapNotNull { name -> activity.findViewById<View>(AppRun.id(name))?.takeIf { it.isShown } }
        assertTrue("tabs shown: ${shown.size}", shown.size >= 4)
        for (item in shown) {
            val marked = (item.left until item.right).sumOf { x ->
                (item.top until item.bottom).count { y -> differs(bitmap.getPixel(x, y), background) }
            }
            assertTrue("${activity.resources.getResourceEntryName(item.id)}: $marked pixels stand out", marked > 300)
        }
    }

    private fun differs(a: Int, b: Int) =
        abs(Color.red(a) - Color.red(b)) + abs(Color.green(a) - Color.green(b)) + abs(Color.blue(a) - Color.blue(b)) > 120

    companion object {
        @BeforeClass
        @JvmStatic
        fun inBuild() = assumeTrue("${AppRun.MAIN_ACTIVITY} is not in the build yet", AppRun.inBuild(AppRun.MAIN_ACTIVITY))
    }
}
