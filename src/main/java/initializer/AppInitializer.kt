package initializer

import app.fensatix.CrashGuard
import configuration.AppInitializerConfig

/**
 * First step of the application's start: turns on the crash guard, so failures inside the
 * reporting code from here on are recorded instead of lost.
 */
object AppInitializer {
    fun init(config: AppInitializerConfig) {
        CrashGuard.enable()
    }
}
