package ru.zenvinex.start

import backend.Backend
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (mvn -B -Pstart test -Dscreen=NAME): the phone app run in its host. Starts the
 * backend stand-in, lets Robolectric create the application from the manifest (ZenvinexRuApp),
 * points the app's servers at the stand-in, launches MainActivity, opens the screen named by the
 * system property start.screen through the app's own navigation, and writes target/screen.png and
 * the texts the screen shows to target/screen.txt.
 *
 * NAME: "main" (MainActivity as it starts), a tab (search, hotels, orders, support, profile), a link
 * (anything with "://", handed to MainActivity as a link from outside), or a screen key of the app's
 * router (SETTINGS, BONUSES, PERSONAL_DATA, ...; case does not matter).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = [StagingBuild::class, StandInFromStart::class], instrumentedPackages = ["app.BuildType", "app.BaseApplication"])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartLauncher {

    @Test
    fun start() {
        val screen = System.getProperty("start.screen")?.takeIf { it.isNotBlank() } ?: "main"
        val backend = AppRun.backend
        try {
            AppRun.pointAt(backend)
            val controller = AppRun.launchMain()
            val activity = controller.get()
            when {
                screen == "main" -> Unit
                screen in AppRun.TABS -> AppRun.selectTab(activity, screen)
                "://" in screen -> AppRun.openLink(controller, screen)
                else -> AppRun.openScreen(screen.uppercase())
            }
            AppRun.writePng(activity, File("target/screen.png"))
            val shown = AppRun.shownFragments(activity).joinToString(" > ") { it.javaClass.simpleName }
            File("target/screen.txt").writeText(
                "screen: $screen\nactivity: ${activity.javaClass.name}\nfragments: $shown\n\n" +
                    AppRun.texts(activity).joinToString("\n") + "\n",
            )
            println("Wrote target/screen.png and target/screen.txt for $screen")
        } finally {
            backend.stop()
        }
    }
}
