package bootstrap

import android.app.Application
import anr.AnrReporter

/**
 * Runs after AppInitializer: sends stored hang reports and starts watching for new ones.
 */
object PostInitializer {
    fun init(application: Application) {
        AnrReporter.start()
    }
}
