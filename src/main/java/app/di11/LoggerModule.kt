/*
 * Creates the app logger for the given context, tagged with the build type.
 */
package app.di11

import android.content.Context
import app.AppConfig
import app.logging.AppLogImpl

interface LoggerModule {
    companion object {
        @JvmStatic
        fun createLogger(context: Context, applicationInfo: AppConfig): AppLogImpl {
            return AppLogImpl(
                context = context,
                appFlavor = applicationInfo.buildType.name.lowercase(),
            )
        }
    }
}
